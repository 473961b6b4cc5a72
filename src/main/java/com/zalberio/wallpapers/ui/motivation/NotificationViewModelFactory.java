/*
 * Builds a NotificationViewModel around the injected settings manager, so the view model can take
 * a constructor argument that the default factory cannot supply.
 */
package com.zalberio.wallpapers.ui.motivation;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final NotificationSettingsManager notificationSettingsManager;

    public NotificationViewModelFactory(NotificationSettingsManager notificationSettingsManager) {
        Intrinsics.checkParameterIsNotNull(notificationSettingsManager, "notificationSettingsManager");
        this.notificationSettingsManager = notificationSettingsManager;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // Returns a NotificationViewModel for any requested class, and each call creates a new
        // instance that shares the same settings manager.
        return (T) new NotificationViewModel(this.notificationSettingsManager);
    }
}
