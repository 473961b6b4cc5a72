/*
 * Sets up three process-wide pieces: a static application context, a Kodein dependency graph and,
 * from Android O on, the reminder's notification channel. Everything bound as a singleton is built
 * once, on first request, and then shared. The two view-model factories are built anew on every
 * request but wrap those singletons. onCreate must run before getAppContext is read.
 */
package com.zalberio.wallpapers

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.data.repository.MmcRepositoryImpl
import app.data.repository.WallpaperRepository
import app.network.ConnectivityInterceptor
import app.network.JsonBinService
import app.network.MmcNetworkDataSourceImpl
import app.network.RemoteDataSource
import app.network.WallpaperLocalSource
import com.zalberio.wallpapers.data.AppRoomDatabase
import com.zalberio.wallpapers.data.MotivationDao
import com.zalberio.wallpapers.karate.R
import com.zalberio.wallpapers.ui.motivation.NotificationSettingsManager
import com.zalberio.wallpapers.ui.motivation.NotificationSettingsManagerImpl
import com.zalberio.wallpapers.ui.motivation.NotificationViewModelFactory
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton

/**
 * Holds the application context for code outside components, the Kodein graph that fragments
 * and the reminder reach through closestKodein, and the reminder's notification channel.
 */
class WallpaperApplication : Application(), KodeinAware {

    /**
     * Kodein.lazy defers building the graph until kodein is first read, so none of these bindings
     * run during onCreate.
     */
    override val kodein = Kodein.lazy {
        bind<AppRoomDatabase>() with singleton { AppRoomDatabase.COMPANION.getDatabase(this@WallpaperApplication) }
        // The dao comes from the one database singleton, so every user of MotivationDao shares
        // that database.
        bind<MotivationDao>() with singleton { instance<AppRoomDatabase>().motivationDao() }
        bind<RemoteDataSource>() with singleton { ConnectivityInterceptor(this@WallpaperApplication) }
        bind<JsonBinService>() with singleton { JsonBinService.FACTORY.create(instance()) }
        bind<WallpaperLocalSource>() with singleton { MmcNetworkDataSourceImpl(this@WallpaperApplication, instance()) }
        bind<WallpaperRepository>() with singleton { MmcRepositoryImpl(this@WallpaperApplication, instance(), instance()) }
        bind<NotificationSettingsManager>() with singleton { NotificationSettingsManagerImpl(this@WallpaperApplication) }
        // A provider binding builds a new factory on each lookup; instance() here yields the
        // WallpaperRepository singleton, so every AppViewModelFactory shares one repository.
        bind() from provider { AppViewModelFactory(instance()) }
        bind() from provider { NotificationViewModelFactory(instance()) }
    }

    override fun onCreate() {
        super.onCreate()
        // Set first in onCreate; reading getAppContext before this assignment throws, because a
        // lateinit property is still uninitialized.
        appContext = applicationContext
        // Notification channels exist only from API 26; creating a channel whose id already exists
        // keeps that channel rather than adding a second one, and DailyReminderTest expects
        // notifications on this id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                getString(R.string.default_notification_channel_id),
                getString(R.string.notification_title),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
    }

    companion object {
        private lateinit var appContext: Context

        @JvmStatic
        fun getAppContext(): Context = appContext
    }
}
