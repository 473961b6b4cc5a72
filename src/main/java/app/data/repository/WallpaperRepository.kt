/*
 * Declares how today's motivation content of a given type is fetched from a link: as LiveData from
 * a suspending call, or returned directly.
 */
package app.data.repository

import androidx.lifecycle.LiveData

import com.zalberio.wallpapers.data.model.MotivationContent

interface WallpaperRepository {
    suspend fun getQuoteForToday(link: String, type: MotivationContent.MotivationType): LiveData<out MotivationContent?>

    fun getContentForToday(url: String, type: MotivationContent.MotivationType): MotivationContent?
}
