/*
 * Holds no state; its public no-argument constructor lets default view model factories instantiate
 * it.
 */
package com.zalberio.wallpapers.ui.motivation;

import androidx.lifecycle.ViewModel;

public final class MotivationViewModel extends ViewModel {
    public MotivationViewModel() {
    }
}
