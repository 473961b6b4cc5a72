/*
 * Contract for storing the reminder's on/off flag and its (hour, minute) time, and for formatting
 * that time as text.
 */
package com.zalberio.wallpapers.ui.motivation;

import kotlin.Pair;

public interface NotificationSettingsManager {
    boolean isReminderEnabled();

    Pair<Integer, Integer> getReminderTime();

    String formatReminderTime(Pair<Integer, Integer> pair);

    void setReminderEnabled(boolean enabled);

    void setReminderTimeValue(int hour, int minute);
}
