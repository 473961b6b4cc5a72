/*
 * Passes false, so the shared grid loads the Flickr photoset instead of the gallery; this class
 * only inflates its own layout.
 */
package com.zalberio.wallpapers.ui.wallpaper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.zalberio.wallpapers.databinding.GuidelineRecyclerV3Binding
import com.zalberio.wallpapers.karate.R
import com.zalberio.wallpapers.ui.pictures.FlickrListFragment

/**
 * Photos of the Flickr photoset.
 */
class WallpaperFragment : FlickrListFragment(false) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: GuidelineRecyclerV3Binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallpaper, container, false)
        // Must be set here, before the base onViewCreated lays out the grid and requests photos.
        recyclerView = binding.recyclerView
        return binding.root
    }
}
