/*
 * Keeps the motivation reminder's on/off flag and its time in AppPreferences and applies them to
 * the system. It enables or disables the AlarmReceiver component, cancels shown notifications, and
 * schedules one daily inexact alarm. Setting a new time reschedules the alarm at once, while
 * turning the reminder on does not schedule anything by itself. The suspend function
 * sendQuoteReminderNotification gets today's sport quote from the repository, using a link read
 * from Firebase Remote Config. It then posts the quote as a notification on the main dispatcher.
 */
package com.zalberio.wallpapers.ui.motivation

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.data.repository.WallpaperRepository
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.zalberio.wallpapers.data.model.MotivationContent
import com.zalberio.wallpapers.util.AppPreferences
import com.zalberio.wallpapers.util.AppUtils
import com.zalberio.wallpapers.util.NotificationsKt
import com.zalberio.wallpapers.receiver.AlarmReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.kodein.di.KodeinAware
import org.kodein.di.direct
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import java.util.Calendar

class NotificationSettingsManagerImpl(context: Context) : NotificationSettingsManager, KodeinAware {

    /**
     * This is never changed from 0, so every scheduled PendingIntent is the same one. A new
     * schedule therefore replaces the earlier alarm instead of adding a second.
     */
    private var requestCode = 0
    /**
     * The application context is kept so that this manager never holds on to an Activity.
     */
    private val appContext = context.applicationContext
    override val kodein by closestKodein(appContext)

    /**
     * While the receiver is disabled, the system delivers no broadcasts to it. DONT_KILL_APP keeps
     * the app process alive through the change.
     */
    private fun updateComponentState(enabled: Boolean) {
        val receiver = ComponentName(appContext, AlarmReceiver::class.java)
        appContext.packageManager.setComponentEnabledSetting(
            receiver,
            when (enabled) {
                true -> PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                false -> PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            },
            PackageManager.DONT_KILL_APP
        )
    }

    // Taken at construction, on the main thread: building the repository registers a LiveData
    // observer, which the reminder's IO coroutine could not do.
    private val mmcRepository: WallpaperRepository = kodein.direct.instance()

    override fun isReminderEnabled(): Boolean = (AppPreferences.Companion as AppPreferences.Companion).isMotivationReminderEnabled(appContext)

    /**
     * The pair is (hour, minute), which is how scheduleReminderAlarm reads it.
     */
    override fun getReminderTime(): Pair<Int, Int> = (AppPreferences.Companion as AppPreferences.Companion).getMotivationReminderTime(appContext)

    override fun formatReminderTime(reminderTime: Pair<Int, Int>): String {
        return (AppUtils.Companion as AppUtils.Companion).formatTime(reminderTime.first, reminderTime.second, appContext)
    }

    override fun setReminderEnabled(enabled: Boolean) {
        (AppPreferences.Companion as AppPreferences.Companion).setMotivationReminderEnabled(enabled, appContext)
        updateComponentState(enabled)

        // Only turning the reminder off has an extra step here: it clears any reminder
        // notifications already shown.
        if (!enabled) {
            val manager = ContextCompat.getSystemService(appContext, NotificationManager::class.java) as NotificationManager
            NotificationsKt.cancelNotifications(manager)
        }
    }

    override fun setReminderTimeValue(hour: Int, minute: Int) {
        (AppPreferences.Companion as AppPreferences.Companion).setMotivationReminderTime(hour, minute, appContext)
        scheduleReminderAlarm() // schedule alarm for newly set time
    }

    suspend fun sendQuoteReminderNotification() {

        val url = Firebase.remoteConfig.getString("sport_motivations_link")
        // The !! throws a NullPointerException to the caller if no content exists for today, and
        // then no notification is sent.
        val motivationItem =
            mmcRepository.getContentForToday(url, MotivationContent.MotivationType.SPORTQUOTE)!!

        // The work switches to the main dispatcher to post, because the fetch above may run on an
        // IO thread.
        withContext(Dispatchers.Main) {
            val notificationManager =
                ContextCompat.getSystemService(appContext, NotificationManager::class.java) as NotificationManager

            // For example, primaryText Keep going and secondaryText Coach become the quote "Keep
            // going" on one line and Coach on the next.
            val quote = "\"" + motivationItem.primaryText + "\" \n " + motivationItem.secondaryText
            NotificationsKt.sendNotification(
                notificationManager,
                quote,
                appContext
            )
        }
    }

    /**
     * Starts an alarm for daily notification
     */
    fun scheduleReminderAlarm() {
        // Worked example: with a reminder at (7, 30) and the time now 09:00, today's 07:30:00 is
        // already past, so the alarm is set for 07:30 tomorrow. Milliseconds are not reset, so the
        // current millisecond value carries over.
        val reminderTime = getReminderTime()

        // Get the set time
        val now = Calendar.getInstance()
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, reminderTime.first)
        calendar.set(Calendar.MINUTE, reminderTime.second)
        calendar.set(Calendar.SECOND, 0)

        // If the time has already passed, schedule for the next day
        if (calendar.before(now)) {
            calendar.add(Calendar.DATE, 1)
        }

        val alarmManager = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        val notifyIntent = Intent(appContext, AlarmReceiver::class.java)
        val notifyPendingIntent = PendingIntent.getBroadcast(
            appContext,
            requestCode, notifyIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        // The alarm is inexact, so the system may shift each delivery. RTC_WAKEUP wakes the
        // device, and the alarm repeats every INTERVAL_DAY after the first trigger.
        alarmManager.setInexactRepeating(
            AlarmManager.RTC_WAKEUP, calendar.timeInMillis,
            AlarmManager.INTERVAL_DAY, notifyPendingIntent
        )
    }
}
