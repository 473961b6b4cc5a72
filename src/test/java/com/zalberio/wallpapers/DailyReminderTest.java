/*
 * Covers the daily quote reminder under Robolectric. The settings screen's switch and time picker
 * are checked against the stored preferences, the AlarmReceiver component state, the row's look
 * and the scheduled repeating alarm. A boot broadcast must reschedule only when the reminder is
 * on, and the alarm broadcast must post today's card on the app's channel. The repository must
 * find a plain quote by the day of the year, with Room work kept off the main thread through
 * offMain.
 */
package com.zalberio.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import app.data.repository.WallpaperRepository;

import com.zalberio.wallpapers.data.AppRoomDatabase;
import com.zalberio.wallpapers.data.model.DashboardCard;
import com.zalberio.wallpapers.data.model.MotivationContent;
import com.zalberio.wallpapers.databinding.MotivationSettingsBinding;
import com.zalberio.wallpapers.karate.R;
import com.zalberio.wallpapers.receiver.AlarmReceiver;
import com.zalberio.wallpapers.util.AppPreferences;
import com.zalberio.wallpapers.util.AppUtils;

import java.util.Calendar;
import java.util.Collections;

import org.kodein.di.KodeinAware;
import org.kodein.di.KodeinAwareKt;
import org.kodein.di.TypesKt;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DailyReminderTest {
    @Rule
    public TestWeb web = new TestWeb();

    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarms = app.getSystemService(AlarmManager.class);
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);
    private final ComponentName receiver = new ComponentName(app, AlarmReceiver.class);

    /**
     * Runs before each test and clears the instance AppRoomDatabase holds, so each test starts
     * from its own database.
     */
    @Before
    public void freshDatabase() {
        AppRoomDatabase.setInstance(null);
    }

    /**
     * Turns an epoch-millisecond trigger time into a Calendar in the default time zone, so hour
     * and minute can be read.
     */
    private static Calendar at(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c;
    }

    @Test
    public void switchAndTimePickerStoreTheReminderAndScheduleIt() throws Exception {
        // An empty quote list lets the settings screen open with no content to show.
        web.server.storeBin(TestWeb.QUOTES, "[]");
        MotivationSettingsBinding binding = QuoteOfTheDayTest.openMotivationScreen(R.id.notificationFragment);

        binding.reminderSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppPreferences.Companion.isMotivationReminderEnabled(app));
        // Turning the switch on must also enable the AlarmReceiver component in the package
        // manager.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(receiver));
        assertTrue(binding.reminderLayout.isEnabled());
        assertEquals(1f, binding.reminderLayout.getAlpha(), 0f);

        binding.reminderLayout.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // With no time stored yet, the picker opens at 9:00.
        assertEquals(9, shadowOf(picker).getHourOfDay());
        assertEquals(0, shadowOf(picker).getMinute());
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new kotlin.Pair<>(7, 30), AppPreferences.Companion.getMotivationReminderTime(app));
        assertEquals(AppUtils.Companion.formatTime(7, 30, app), binding.reminderSubtitleTextView.getText().toString());
        // Choosing 7:30 must schedule a daily repeating alarm at 7:30 that lies in the future, so
        // if 7:30 has already passed today, the trigger falls on tomorrow.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        Calendar trigger = at(alarm.getTriggerAtMs());
        assertEquals(7, trigger.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, trigger.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertTrue(trigger.after(Calendar.getInstance()));

        // A posted notification shows that switching the reminder off also cancels what is already
        // showing.
        notifications.notify(1, new Notification());
        binding.reminderSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getComponentEnabledSetting(receiver));
        assertEquals(0, shadowOf(notifications).size());
        // When off, the time row is dimmed to alpha 0.4, after being at 1 while on.
        assertEquals(0.4f, binding.reminderLayout.getAlpha(), 0f);
    }

    @Test
    public void bootReschedulesOnlyWhenTheReminderIsOn() {
        // With the reminder off, a boot broadcast schedules nothing.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(alarms).getNextScheduledAlarm());

        AppPreferences.Companion.setMotivationReminderEnabled(true, app);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // No time was stored in this test, so the rescheduled alarm uses the default hour of 9.
        assertEquals(9, at(shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs()).get(Calendar.HOUR_OF_DAY));
    }

    /** Room refuses the main thread. */
    private static void offMain(Runnable work) throws InterruptedException {
        Thread thread = new Thread(work);
        thread.start();
        // join holds the test until the work is done, so the next step sees its result.
        thread.join();
    }

    @Test
    public void alarmPostsTodaysQuoteThatOpensTheMainScreen() throws Exception {
        int day = QuoteOfTheDayTest.sportDay();
        // The card's day is the folded value from QuoteOfTheDayTest.sportDay, and its primary text
        // "Today" is what the notification must contain.
        offMain(() -> AppRoomDatabase.COMPANION.getDatabase(app).motivationDao().insertAll(
                Collections.singletonList(new DashboardCard("c", 4, day, 1, "", "Today", "Author", "", ""))));

        // An explicit intent reaches AlarmReceiver directly, as the scheduled alarm would.
        app.sendBroadcast(new Intent(app, AlarmReceiver.class));
        // The notification does not appear synchronously, so the test waits until exactly one
        // exists.
        QuoteOfTheDayTest.waitFor(() -> shadowOf(notifications).size() == 1);
        Notification n = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.default_notification_channel_id), n.getChannelId());
        assertNotNull(notifications.getNotificationChannel(n.getChannelId()));
        assertTrue(n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("Today"));
        // The content intent must open MainActivityNew with the QuoteNotification extra, which
        // MainActivityNew.onCreate reads to log the opening.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivityNew.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("QuoteNotification", false));
    }

    @Test
    public void todaysContentOfAPlainQuoteUsesTheDayOfTheYear() throws Exception {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);   // not folded into the sport's 102 days
        offMain(() -> AppRoomDatabase.COMPANION.getDatabase(app).motivationDao().insertAll(
                Collections.singletonList(new DashboardCard("q", 2, day, 1, "", "Quote", "Author", "", ""))));
        // Taken from the application's Kodein graph, so it is the same singleton repository the
        // app itself uses.
        WallpaperRepository repository = KodeinAwareKt.getDirect((KodeinAware) app).Instance(TypesKt.TT(WallpaperRepository.class), null);
        MotivationContent[] found = new MotivationContent[1];
        // Runs off the main thread because the repository reads Room, and the one-element array
        // carries the result out of the lambda.
        offMain(() -> found[0] = repository.getContentForToday("", MotivationContent.MotivationType.QUOTE));
        assertEquals("Quote", found[0].getPrimaryText());
    }
}
