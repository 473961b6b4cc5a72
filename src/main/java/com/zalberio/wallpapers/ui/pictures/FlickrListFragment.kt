/*
 * Shows Flickr photos in a two-column grid. A subclass inflates its layout and assigns
 * recyclerView in onCreateView. onViewCreated then logs the view, sets the grid and asks
 * WallpaperListPresenter for the gallery or the photoset. The list comes back through
 * onItemsLoaded as a new adapter.
 */
package com.zalberio.wallpapers.ui.pictures

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalberio.wallpapers.ItemsLoadedListener
import com.zalberio.wallpapers.RemoteConfigViewModel
import com.zalberio.wallpapers.WallpaperListPresenter
import com.zalberio.wallpapers.data.FlickrRequest
import com.zalberio.wallpapers.p.WallpaperAdapter
import com.zalberio.wallpapers.q.Wallpaper
import com.zalberio.wallpapers.util.LaunchLinks.LaunchEvent

/**
 * A grid of Flickr photos: the gallery when isGallery, else the photoset. Subclasses inflate their
 * binding and hand over its recyclerView.
 */
abstract class FlickrListFragment(private val isGallery: Boolean) : Fragment(), ItemsLoadedListener {
    /**
     * The subclass must assign this in onCreateView, because onViewCreated reads it and an
     * unassigned lateinit throws there.
     */
    protected lateinit var recyclerView: RecyclerView

    private val linksViewModel: RemoteConfigViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        linksViewModel.logEvent(LaunchEvent.WALLPAPERS_FRAGMENT_VIEW, null)
        recyclerView.layoutManager = GridLayoutManager(view.context, 2)
        WallpaperListPresenter(this).loadPictures(FlickrRequest(isGallery))
    }

    override fun onItemsLoaded(wallpapers: List<Wallpaper>) {
        // A new adapter replaces any earlier one, so a second delivery shows only the latest list.
        recyclerView.adapter = WallpaperAdapter(recyclerView.context, wallpapers)
    }
}
