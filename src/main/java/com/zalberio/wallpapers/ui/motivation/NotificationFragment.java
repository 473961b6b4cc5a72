/*
 * Shows and edits the daily reminder settings. It pulls a NotificationViewModelFactory from the
 * closest Kodein container, builds a NotificationViewModel scoped to this fragment, and binds both
 * the model and the fragment itself into the inflated layout. The lazies resolve in a chain: the
 * first view model access runs the factory provider, which resolves the factory delegate, which
 * reads getKodein and so resolves the Kodein lazy. Observers keep the reminderTime field current
 * and write enabled changes back through the model. pickReminderTime opens a time picker seeded
 * from that field and passes the chosen time to the model.
 */
package com.zalberio.wallpapers.ui.motivation;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.zalberio.wallpapers.databinding.MotivationSettingsBinding;
import com.zalberio.wallpapers.karate.R;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.HashMap;

import org.kodein.di.TypeReference;
import org.kodein.di.TypesKt;
import org.kodein.di.KodeinAwareKt;

import org.kodein.di.Kodein;
import org.kodein.di.KodeinAware;
import org.kodein.di.KodeinContext;
import org.kodein.di.KodeinTrigger;

/**
 * Implementing KodeinAware lets the Instance delegate created in the constructor retrieve bindings
 * from this fragment's getKodein.
 */
public final class NotificationFragment extends Fragment implements KodeinAware {
    static final KProperty[] $$delegatedProperties;
    public static final Companion Companion;
    /**
     * Stays null until the time observer first delivers a value, which happens only once the view
     * lifecycle has started.
     */
    private Pair<Integer, Integer> reminderTime;
    private MotivationSettingsBinding binding;
    private HashMap viewCache;
    private final Lazy kodein$delegate;
    private final Lazy viewModelFactory$delegate;
    private final Lazy viewModel$delegate;

    static {
        // Index 0 describes the kodein property and index 1 the viewModelFactory property. The
        // constructor hands these to the matching provideDelegate calls.
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl kodeinProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(NotificationFragment.class), "kodein", "getKodein()Lorg/kodein/di/Kodein;");
        Reflection.property1(kodeinProperty);
        properties[0] = kodeinProperty;
        PropertyReference1Impl viewModelFactoryProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(NotificationFragment.class), "viewModelFactory",
                "getViewModelFactory()Lcom/zalberio/wallpapers/ui/motivation/NotificationViewModelFactory;");
        Reflection.property1(viewModelFactoryProperty);
        properties[1] = viewModelFactoryProperty;
        $$delegatedProperties = properties;
        // Created last, after the property references, so that Companion is ready once class
        // initialization finishes.
        Companion = new Companion(null);
    }

    /**
     * Is an inner class, not static, so it can call getViewModelFactory on the enclosing fragment.
     * This defers the Kodein lookup until the view model is first requested.
     */
    final class ViewModelFactoryProvider extends Lambda<NotificationViewModelFactory> implements Function0<NotificationViewModelFactory> {
        ViewModelFactoryProvider() {
            super(0);
        }

        @Override
        public final NotificationViewModelFactory invoke() {
            return getViewModelFactory();
        }
    }

    public NotificationFragment() {
        // closestKodein looks up the Kodein container from the fragment's enclosing context. The
        // lookup is lazy and only happens on the first getKodein call.
        this.kodein$delegate = org.kodein.di.android.x.ClosestKt.closestKodein(this).provideDelegate(this, $$delegatedProperties[0]);
        // The type token lets Kodein match the generic binding for NotificationViewModelFactory,
        // and the null tag selects the untagged binding. When resolved, the delegate reads
        // getKodein, so it depends on kodein$delegate having been assigned on the line above.
        this.viewModelFactory$delegate = KodeinAwareKt.Instance(this, TypesKt.TT(new FactoryTypeToken()), null).provideDelegate(this, $$delegatedProperties[1]);
        ViewModelFactoryProvider viewModelFactoryProvider = new ViewModelFactoryProvider();
        FragmentOwnerProvider ownerProvider = new FragmentOwnerProvider(this);
        // Scopes the view model to this fragment's own store, so it survives view recreation but
        // not the fragment. Its factory comes from Kodein through the provider above.
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(NotificationViewModel.class), new OwnerViewModelStoreProvider(ownerProvider), viewModelFactoryProvider);
    }

    private final NotificationViewModel getViewModel() {
        return (NotificationViewModel) this.viewModel$delegate.getValue();
    }

    private final NotificationViewModelFactory getViewModelFactory() {
        Lazy lazy = this.viewModelFactory$delegate;
        return (NotificationViewModelFactory) lazy.getValue();
    }

    /**
     * Passing false shows the dialog in 12-hour AM/PM mode. The listener only fires when the user
     * confirms a time, so cancelling leaves the stored time unchanged.
     */
    private final void showTimePicker(int hour, int minute) {
        TimePickerDialog timePickerDialog = new TimePickerDialog(requireContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public final void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // setTime persists the value and posts a new pair, and the time observer then
                // copies that pair back into reminderTime.
                getViewModel().setTime(selectedHour, selectedMinute);
            }
        }, hour, minute, false);
        timePickerDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Precondition: reminderTime must already be set by the time observer, otherwise this throws
     * UninitializedPropertyAccessException. For example, a stored time of (7, 30) opens the picker
     * at 7:30.
     */
    public final void pickReminderTime(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Pair<Integer, Integer> pair = this.reminderTime;
        if (pair == null) {
            Intrinsics.throwUninitializedPropertyAccessException("reminderTime");
        }
        int intValue = pair.getFirst().intValue();
        Pair<Integer, Integer> pair2 = this.reminderTime;
        if (pair2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("reminderTime");
        }
        showTimePicker(intValue, pair2.getSecond().intValue());
    }

    @Override
    public KodeinTrigger getKodeinTrigger() {
        return KodeinAware.DefaultImpls.getKodeinTrigger(this);
    }

    /**
     * The first call resolves the closestKodein lazy. The factory delegate also goes through this
     * method when it resolves.
     */
    @Override
    public Kodein getKodein() {
        Lazy lazy = this.kodein$delegate;
        return (Kodein) lazy.getValue();
    }

    @Override
    public KodeinContext<?> getKodeinContext() {
        return KodeinAware.DefaultImpls.getKodeinContext(this);
    }

    /**
     * Observers are attached here, after onCreateView, because getViewLifecycleOwner throws before
     * the view exists. Binding them to the view's lifecycle removes them when the view is
     * destroyed.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Every value delivered to the enabled LiveData is passed to the settings manager. This
        // includes the current value, which arrives once when the observer starts and so rewrites
        // the stored flag with itself.
        getViewModel().getEnabled().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean bool) {
                Intrinsics.checkExpressionValueIsNotNull(bool, "it");
                getViewModel().setEnabled(bool.booleanValue());
            }
        });
        getViewModel().getTimeData().observe(getViewLifecycleOwner(), new Observer<Pair<Integer, Integer>>() {
            @Override
            public final void onChanged(Pair<Integer, Integer> pair) {
                Intrinsics.checkExpressionValueIsNotNull(pair, "time");
                // Caches the latest (hour, minute) pair so that pickReminderTime can seed the
                // dialog without reading the LiveData.
                reminderTime = pair;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // The generated binding for this layout must be a MotivationSettingsBinding, or the cast
        // below throws ClassCastException.
        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, R.layout.notification_fragment, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "DataBindingUtil.inflate(\u2026agment, container, false)");
        MotivationSettingsBinding motivationSettingsBinding = (MotivationSettingsBinding) inflate;
        this.binding = motivationSettingsBinding;
        if (motivationSettingsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // Without a lifecycle owner, LiveData expressions in the layout would not update. The
        // view's owner drops them with this view, so recreated views don't pile up observers.
        motivationSettingsBinding.setLifecycleOwner(getViewLifecycleOwner());
        MotivationSettingsBinding motivationSettingsBinding2 = this.binding;
        if (motivationSettingsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // Exposes this fragment to the layout's expressions, which gives them access to its public
        // methods such as pickReminderTime.
        motivationSettingsBinding2.setHandler(this);
        MotivationSettingsBinding motivationSettingsBinding3 = this.binding;
        if (motivationSettingsBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // Hands the view model to the layout, so its expressions can use the model's LiveData
        // getters.
        motivationSettingsBinding3.setReminderViewModel(getViewModel());
        MotivationSettingsBinding motivationSettingsBinding4 = this.binding;
        if (motivationSettingsBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // The root is returned unattached, and the fragment manager adds it to the container.
        return motivationSettingsBinding4.getRoot();
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /* Type token used to look up the view model factory in Kodein. */
    public static final class FactoryTypeToken extends TypeReference<NotificationViewModelFactory> {
    }

    /**
     * Returns this fragment as the view model owner, so NotificationViewModel is kept in the
     * fragment's own store.
     */
    public static final class FragmentOwnerProvider extends Lambda<Fragment> implements Function0<Fragment> {
        final Fragment $this_viewModels;

        FragmentOwnerProvider(Fragment fragment) {
            super(0);
            this.$this_viewModels = fragment;
        }

        @Override
        public final Fragment invoke() {
            return this.$this_viewModels;
        }
    }

    /**
     * Fetches the store lazily from whatever owner the producer yields.
     */
    public static final class OwnerViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        final Function0 $ownerProducer;

        OwnerViewModelStoreProvider(Function0 ownerProducer) {
            super(0);
            this.$ownerProducer = ownerProducer;
        }

        @Override
        public final ViewModelStore invoke() {
            ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.$ownerProducer.invoke()).getViewModelStore();
            Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "ownerProducer().viewModelStore");
            return viewModelStore;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored. This constructor only forwards to the private one so
         * that the static initializer can create the instance.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Returns a fresh fragment with no arguments bundle. MotivationFragment uses it for its
         * notification container.
         */
        public final NotificationFragment newInstance() {
            return new NotificationFragment();
        }
    }
}
