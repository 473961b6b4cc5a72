/*
 * Passes true, so the shared grid loads the Flickr gallery; the only work here is inflating the
 * layout.
 */
package com.zalberio.wallpapers.ui.pictures

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.zalberio.wallpapers.databinding.GuidelineRecyclerBinding
import com.zalberio.wallpapers.karate.R

/**
 * Photos of the Flickr gallery.
 */
class PicturesFragment : FlickrListFragment(true) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: GuidelineRecyclerBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_pictures, container, false)
        // Assigned before returning, so it is set when FlickrListFragment.onViewCreated uses it.
        recyclerView = binding.recyclerView
        return binding.root
    }
}
