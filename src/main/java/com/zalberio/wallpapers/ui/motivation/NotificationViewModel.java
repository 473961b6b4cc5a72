/*
 * Mirrors NotificationSettingsManager state into three LiveData values: enabled, time and display
 * text. The constructor loads them once, and setTime writes to the manager before updating the
 * time and text values. setEnabled only writes to the manager. The fragment calls it from its
 * observer of enabled, so posting back to enabled here would notify that observer again and call
 * setEnabled once more.
 */
package com.zalberio.wallpapers.ui.motivation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationViewModel extends ViewModel {
    private final MutableLiveData<Boolean> enabled = new MutableLiveData<>();
    private final MutableLiveData<Pair<Integer, Integer>> time = new MutableLiveData<>();
    /**
     * A read-only view of the same object as time, so each value posted to time is seen through
     * timeData.
     */
    private final LiveData<Pair<Integer, Integer>> timeData = this.time;

    private final void loadSettings() {
        // Is called from the constructor, so the initial values are set before any observer is
        // attached. Observers later receive these values when they start.
        this.enabled.setValue(Boolean.valueOf(this.notificationSettingsManager.isReminderEnabled()));
        Pair<Integer, Integer> reminderTime = this.notificationSettingsManager.getReminderTime();
        this.time.setValue(reminderTime);
        this.text.setValue(this.notificationSettingsManager.formatReminderTime(reminderTime));
    }

    public final MutableLiveData<Boolean> getEnabled() {
        return this.enabled;
    }

    public final LiveData<Pair<Integer, Integer>> getTimeData() {
        return this.timeData;
    }

    public final LiveData<String> getTextData() {
        return this.textData;
    }

    /**
     * Does not touch the enabled LiveData, so the flag's value comes only from loadSettings or
     * from other writers of getEnabled.
     */
    public final void setEnabled(boolean enabled) {
        this.notificationSettingsManager.setReminderEnabled(enabled);
    }

    public final void setTime(int hour, int minute) {
        this.notificationSettingsManager.setReminderTimeValue(hour, minute);
        // For setTime(7, 5), the manager stores 7 and 5, time becomes (7, 5), and text becomes the
        // manager's formatting of that pair.
        this.time.setValue(new Pair<>(Integer.valueOf(hour), Integer.valueOf(minute)));
        this.text.setValue(this.notificationSettingsManager.formatReminderTime(new Pair<>(Integer.valueOf(hour), Integer.valueOf(minute))));
    }

    /**
     * Field initializers run in textual order before the constructor body, so text already exists
     * when loadSettings runs from the constructor.
     */
    private final MutableLiveData<String> text = new MutableLiveData<>();
    private final LiveData<String> textData = this.text;
    private final NotificationSettingsManager notificationSettingsManager;

    public NotificationViewModel(NotificationSettingsManager notificationSettingsManager) {
        Intrinsics.checkParameterIsNotNull(notificationSettingsManager, "notificationSettingsManager");
        this.notificationSettingsManager = notificationSettingsManager;
        // Needs notificationSettingsManager to be assigned on the line above, because loadSettings
        // reads from it.
        loadSettings();
    }
}
