/*
 * Supplies the quote screen with today's sport quote by reading a link from Firebase Remote Config
 * and passing it, with the SPORTQUOTE type, to the repository. The result is exposed as a deferred
 * LiveData that callers must await.
 */
package com.zalberio.wallpapers.ui.motivation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.data.repository.WallpaperRepository
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.zalberio.wallpapers.data.model.MotivationContent
import com.zalberio.wallpapers.util.lazyDeferred
import kotlinx.coroutines.Deferred

class QuotesViewModel(private val mmcRepository: WallpaperRepository) : ViewModel() {

    // Started on first access and shared by later callers
    val quote: Deferred<LiveData<out MotivationContent?>> by lazyDeferred {
        val link = Firebase.remoteConfig.getString("sport_motivations_link")
        mmcRepository.getQuoteForToday(link, MotivationContent.MotivationType.SPORTQUOTE)
    }
}
