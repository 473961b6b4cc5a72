/*
 * OkHttp interceptor that checks for an active, connected network before each request. With no
 * connection it throws StorageException instead of calling proceed. Otherwise it passes the
 * request on unchanged.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import com.zalberio.wallpapers.util.StorageException
import okhttp3.Interceptor
import okhttp3.Response

class ConnectivityInterceptor(context: Context): RemoteDataSource {

    private val appContext = context.applicationContext

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isNetworkAvailable()) {
            throw StorageException()
        }

        return chain.proceed(chain.request())
    }

    private fun isNetworkAvailable():Boolean{
        val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // This is null when there is no default network, and the null check short-circuits before
        // isConnected is read.
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }
}
