/*
 * Posts and clears the app's notifications. sendNotification shows one expandable notification
 * with the message text. Tapping it opens MainActivityNew with a QuoteNotification extra set to
 * true, and the notification then dismisses itself.
 */
package com.zalberio.wallpapers.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import com.zalberio.wallpapers.MainActivityNew;
import com.zalberio.wallpapers.karate.R;

public final class NotificationsKt {
    private static final int REQUEST_CODE = 0;

    public static final void cancelNotifications(NotificationManager notificationManager) {
        notificationManager.cancelAll();
    }

    public static final void sendNotification(NotificationManager notificationManager, String messageBody, Context applicationContext) {
        Intent contentIntent = new Intent(applicationContext, MainActivityNew.class);
        contentIntent.putExtra("QuoteNotification", true);
        // REQUEST_CODE 0 is both the PendingIntent request code and the notification id, so each
        // new notification replaces the one shown before. FLAG_UPDATE_CURRENT refreshes the extras
        // of the existing intent rather than creating a second one.
        PendingIntent contentPendingIntent = PendingIntent.getActivity(applicationContext,
                REQUEST_CODE,
                contentIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap icon = BitmapFactory.decodeResource(
                applicationContext.getResources(),
                R.drawable.makos_cover);

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(messageBody);

        // The channel id comes from a string resource. On Android 8 and later, a channel with that
        // id must already exist, or the system does not show the notification.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(applicationContext, applicationContext.getString(
                R.string.default_notification_channel_id));
        builder.setSmallIcon(R.drawable.app_makos_logo_animation);
        builder.setContentTitle(applicationContext.getString(R.string.notification_title));
        builder.setContentText(messageBody);
        builder.setContentIntent(contentPendingIntent);
        builder.setAutoCancel(true);
        builder.setStyle(style);
        builder.setLargeIcon(icon);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);

        notificationManager.notify(REQUEST_CODE, builder.build());
    }
}
