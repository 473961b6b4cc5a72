/*
 * Wraps JsonBinService and publishes each fetched list through a LiveData that the repository
 * observes. A fetch awaits the deferred result, posts it, and only then records the key as the
 * last fetched link.
 */
package app.network

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalberio.wallpapers.data.model.DashboardCard
import com.zalberio.wallpapers.util.AppPreferences
import com.zalberio.wallpapers.util.StorageException

class MmcNetworkDataSourceImpl(
    context: Context,
    // for making network calls
    private val myJsonApiService: JsonBinService
) : WallpaperLocalSource {

    private val appContext = context.applicationContext

    // this way, only this class can modify motivations
    private val motivations = MutableLiveData<List<DashboardCard>>()

    override fun observeWallpapers(): LiveData<List<DashboardCard>> {
        return motivations
    }

    /**
     * If the call throws, the link is never recorded, so isDataMissing stays true and the next
     * request retries. Only StorageException is caught here; other exceptions reach the caller.
     */
    override suspend fun fetchMotivationList(motivationKey: String) {
        try {
            val deferredFetchedMotivations = myJsonApiService.getWallpapers(motivationKey)
            // post the newly fetched list into motivations
            motivations.postValue(deferredFetchedMotivations.await())

            // remember the last fetched link
            (AppPreferences.Companion as AppPreferences.Companion).setLastFetchedMotivationLink(motivationKey, appContext)
        } catch (e: StorageException) {
            Log.e("Connectivity", "No internet connection", e)
        }
    }
}
