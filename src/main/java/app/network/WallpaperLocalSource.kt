/*
 * Declares a source that exposes dashboard cards as LiveData and fetches a motivation list by its
 * key.
 */
package app.network

import androidx.lifecycle.LiveData

import com.zalberio.wallpapers.data.model.DashboardCard

interface WallpaperLocalSource {
    fun observeWallpapers(): LiveData<List<DashboardCard>>

    suspend fun fetchMotivationList(motivationKey: String)
}
