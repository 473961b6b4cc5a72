/*
 * Binds the reminder settings layout to a NotificationViewModel and a NotificationFragment.
 * Setters and LiveData callbacks OR bits into mDirtyFlags under a lock. executeBindings takes and
 * clears those bits, reads the enabled and text LiveData, and registers them as observed fields 0
 * and 1. It then updates only the views whose inputs changed. Bit 0x1 is an enabled change, 0x2 a
 * text change, 0x4 a new handler, 0x8 a new view model and 0x10 a full invalidation.
 */
package com.zalberio.wallpapers.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zalberio.wallpapers.BR;
import com.zalberio.wallpapers.karate.R;
import com.zalberio.wallpapers.ui.motivation.NotificationFragment;
import com.zalberio.wallpapers.ui.motivation.NotificationViewModel;

public class MotivationSettingsBindingImpl extends MotivationSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 are not listed because mapBindings fills them from the layout's binding
        // tags: the reminder time view, switch, reminder layout and subtitle, whose tags the
        // constructor clears.
        sViewsWithIds.put(R.id.reminderTitleTextView, 5);
        sViewsWithIds.put(R.id.notificationTextView, 6);
        sViewsWithIds.put(R.id.tvSetReminderTime, 7);
        sViewsWithIds.put(R.id.notificationImageView, 8);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private ReminderClickListener reminderClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener switchListener =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    // Inverse half of the switch binding; with no view model or no enabled
                    // LiveData, the new checked state is dropped.
                    boolean checked = reminderSwitch.isChecked();
                    NotificationViewModel vm = reminderViewModel;
                    if (vm != null) {
                        MutableLiveData<Boolean> liveDataField = vm.getEnabled();
                        if (liveDataField != null) {
                            // This write comes back through registration 0 and triggers a rebind,
                            // but setChecked then finds the switch already in that state, so the
                            // round trip ends there.
                            liveDataField.setValue(checked);
                        }
                    }
                }
            };

    // helper fields
    private long mDirtyFlags = -1L;

    public MotivationSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                         @NonNull View view) {
        // 9 slots: the root, four tagged views and the four ids in sViewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view,
                                       9, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 1 is the reminder time view, 2 the switch, 3 the reminder layout, 4 the subtitle and 5
     * to 8 the id-mapped views; the parent's parameter order differs, so the indices are not
     * sequential.
     */
    private MotivationSettingsBindingImpl(DataBindingComponent bindingComponent, View root,
                                          Object[] bindings) {
        // A local field count of 2 matches the two LiveData registrations in executeBindings(), which use ids 0
        // and 1.
        super(bindingComponent, root, 2, (ImageView) bindings[8],
              (TextView) bindings[6], (TextView) bindings[1],
              (ConstraintLayout) bindings[3], (TextView) bindings[4],
              (TextView) bindings[5],
              (Switch) bindings[2], (TextView) bindings[7]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.reminderTimeView.setTag(null);
        this.reminderLayout.setTag(null);
        this.reminderSubtitleTextView.setTag(null);
        this.reminderSwitch.setTag(null);
        setRootTag(root);

        // Sets bit 0x10, which every mask tested in executeBindings includes, so the first pass
        // fills every view and attaches the switch listener.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a setter that runs during the
            // pass leaves fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        NotificationFragment handler = this.handler;
        NotificationViewModel vm = this.reminderViewModel;
        ReminderClickListener reminderClickListenerSetHandler = null;
        String vmTextData = null;
        int reminderTimeVisibility = 0;
        boolean isReminderEnabled = false;
        float reminderLayoutAlpha = 0.0f;

        // 0x14 is a new handler (0x4) or a full invalidation (0x10).
        if ((dirtyFlags & 0x14L) != 0) {
            if (handler != null) {
                // The listener object is made once and reused; with a null handler the local stays
                // null, so the step below removes the layout's click listener.
                if (reminderClickListener == null) {
                    reminderClickListener = new ReminderClickListener();
                }
                reminderClickListenerSetHandler = reminderClickListener.setHandler(handler);
            }
        }
        // 0x1b covers everything the view model branches read: enabled change, text change, new
        // view model or full invalidation.
        if ((dirtyFlags & 0x1bL) != 0) {
            // 0x19 means the enabled LiveData changed, the view model was replaced or everything
            // was invalidated; the text bit alone skips this branch.
            if ((dirtyFlags & 0x19L) != 0) {
                MutableLiveData<Boolean> vmEnabled = null;
                if (vm != null) {
                    vmEnabled = vm.getEnabled();
                }
                // Registration id 0 must match case 0 in onFieldChange().
                updateLiveDataRegistration(0, vmEnabled);
                // safeUnbox turns a null Boolean into false, so a LiveData with no value yet shows
                // the reminder as off.
                isReminderEnabled = safeUnbox(vmEnabled != null ? vmEnabled.getValue() : null);

                if ((dirtyFlags & 0x19L) != 0) {
                    if (isReminderEnabled) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    }
                }
                // For example, enabled true gives alpha 1.0 and hides the time view; false or no
                // value gives alpha 0.4 and leaves it visible.
                reminderLayoutAlpha = isReminderEnabled ? 1.0f : 0.4f;
                // the reminder time view is hidden while the reminder is enabled
                if (isReminderEnabled) {
                    // 8 is View.GONE; otherwise the value stays 0, View.VISIBLE.
                    reminderTimeVisibility = 8;
                }
            }
            // 0x1a means the text LiveData changed, the view model was replaced or everything was
            // invalidated.
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<String> vmTextLiveData = null;
                if (vm != null) {
                    vmTextLiveData = vm.getTextData();
                }
                // Id 1 must match case 1 in onFieldChange(). The text stays null when the view model or its
                // LiveData is null.
                updateLiveDataRegistration(1, vmTextLiveData);

                if (vmTextLiveData != null) {
                    vmTextData = vmTextLiveData.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.reminderTimeView.setVisibility(reminderTimeVisibility);
            this.reminderLayout.setEnabled(isReminderEnabled);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.reminderSwitch, isReminderEnabled);
            // View.setAlpha exists only from API level 11, so older builds skip the dimming.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.reminderLayout.setAlpha(reminderLayoutAlpha);
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.reminderLayout.setOnClickListener(reminderClickListenerSetHandler);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reminderSubtitleTextView, vmTextData);
        }
        // Only invalidateAll sets bit 0x10, so the inverse listener is attached on the first pass
        // and on later full invalidations, not on every change.
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.reminderSwitch, null, switchListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x10 alone selects every branch.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for an id this layout does not declare, so the caller knows the value was
        // not taken.
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((NotificationFragment) variable);
        }
        else if (BR.reminderViewModel == variableId) {
            setReminderViewModel((NotificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object boundField, int fieldId) {
        // Ids match the updateLiveDataRegistration calls in executeBindings(). Any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onReminderEnabledChanged((MutableLiveData<Boolean>) boundField, fieldId);
            case 1:
                return onNotificationTextChanged((LiveData<String>) boundField, fieldId);
        }
        return false;
    }

    private boolean onReminderEnabledChanged(MutableLiveData<Boolean> ReminderEnabled, int fieldId) {
        // LiveData callbacks arrive with field id 0; any other id leaves the flags untouched and
        // reports no change.
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 reruns the enabled branch and its view updates on the next pass.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onNotificationTextChanged(LiveData<String> NotificationText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x2 reruns only the text branch and the subtitle update.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setHandler(@Nullable NotificationFragment Handler) {
        this.handler = Handler;
        synchronized (this) {
            // Bit 0x4 rebuilds the click listener on the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setReminderViewModel(@Nullable NotificationViewModel ReminderViewModel) {
        this.reminderViewModel = ReminderViewModel;
        synchronized (this) {
            // Bit 0x8 makes the next pass read both LiveData objects of the new view model and
            // move registrations 0 and 1 onto them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * setHandler returns this listener only for a non-null handler, so a null handler becomes a
     * null click listener.
     */
    public static class ReminderClickListener implements View.OnClickListener {
        private NotificationFragment handler;

        public ReminderClickListener setHandler(NotificationFragment value) {
            this.handler = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Passes the clicked view to the fragment's pickReminderTime.
            this.handler.pickReminderTime(arg0);
        }
    }
}
