/*
 * Holds typed references to the reminder settings views (notification image and text, reminder
 * layout, switch, title, subtitle and time texts). It also holds two bindable variables: the
 * fragment that handles clicks and the view model that supplies the reminder state. The variables
 * are protected, so only the subclass reads them in its binding pass; callers change them through
 * the two abstract setters.
 */
package com.zalberio.wallpapers.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalberio.wallpapers.ui.motivation.NotificationFragment;
import com.zalberio.wallpapers.ui.motivation.NotificationViewModel;

public abstract class MotivationSettingsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView notificationImageView;

    @NonNull
    public final TextView notificationTextView;

    @NonNull
    public final TextView reminderTimeView;

    @NonNull
    public final ConstraintLayout reminderLayout;

    @NonNull
    public final TextView reminderSubtitleTextView;

    @NonNull
    public final TextView reminderTitleTextView;

    @NonNull
    public final Switch reminderSwitch;

    @NonNull
    public final TextView tvSetReminderTime;
    /**
     * Read on the next binding pass to build the reminder layout's click listener; null leaves the
     * layout without one.
     */
    @Bindable
    protected NotificationFragment handler;
    /**
     * Source of the reminder's enabled flag and subtitle text; the switch also writes its checked
     * state back into it.
     */
    @Bindable
    protected NotificationViewModel reminderViewModel;

    protected MotivationSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        ImageView notificationImageView, TextView notificationTextView,
                                        TextView reminderTimeView, ConstraintLayout reminderLayout,
                                        TextView reminderSubtitleTextView, TextView reminderTitleTextView,
                                        Switch reminderSwitch, TextView tvSetReminderTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.notificationImageView = notificationImageView;
        this.notificationTextView = notificationTextView;
        this.reminderTimeView = reminderTimeView;
        this.reminderLayout = reminderLayout;
        this.reminderSubtitleTextView = reminderSubtitleTextView;
        this.reminderTitleTextView = reminderTitleTextView;
        this.reminderSwitch = reminderSwitch;
        this.tvSetReminderTime = tvSetReminderTime;
    }

    /**
     * The implementation marks the handler dirty and requests a rebind, so the new value takes
     * effect on the next pass.
     */
    public abstract void setHandler(@Nullable NotificationFragment handler);

    public abstract void setReminderViewModel(@Nullable NotificationViewModel reminderViewModel);
}
