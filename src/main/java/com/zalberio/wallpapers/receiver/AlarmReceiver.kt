/*
 * Handles broadcasts for the quote reminder. After a device boot it re-arms the reminder alarm if
 * reminders are on. Any other broadcast sends the quote notification on the IO dispatcher.
 */
package com.zalberio.wallpapers.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalberio.wallpapers.ui.motivation.NotificationSettingsManagerImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val notificationSettingsManager = NotificationSettingsManagerImpl(context)
        // Any action other than boot completion, including a null action, falls to the
        // notification branch.
        if (intent.action == "android.intent.action.BOOT_COMPLETED") {
            if (notificationSettingsManager.isReminderEnabled()) {
                notificationSettingsManager.scheduleReminderAlarm()
            }
        } else {
            GlobalScope.launch(Dispatchers.IO) {
                notificationSettingsManager.sendQuoteReminderNotification()
            }
        }
    }
}
