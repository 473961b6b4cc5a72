/*
 * Hosts the motivation screen by placing a quotes fragment and a reminder-settings fragment into
 * two child containers of its own layout. It logs one analytics event each time its view is
 * created. The event goes through a RemoteConfigViewModel kept in the hosting activity's view
 * model store, so the activity and its other fragments share that instance. The view model is
 * built lazily through the nested provider lambdas. The activity store and factory are therefore
 * only looked up on the first getViewModel call, which must come after the fragment is attached.
 */
package com.zalberio.wallpapers.ui.motivation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.zalberio.wallpapers.RemoteConfigViewModel;
import com.zalberio.wallpapers.util.LaunchLinks.LaunchEvent;
import com.zalberio.wallpapers.karate.R;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;

/**
 * Child fragments are added in onCreate, before this fragment's own view exists, and the view is
 * inflated later in onCreateView.
 */
public final class MotivationFragment extends Fragment {
    /**
     * Lazy holder for the activity-scoped RemoteConfigViewModel. It is created in the constructor
     * but resolved only when getValue is first called.
     */
    private final Lazy viewModel$delegate;
    private HashMap viewCache;

    /* Supplies the view model store of the hosting activity. */
    static final class ActivityViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
        final Fragment $this_activityViewModels;

        ActivityViewModelStoreProvider(Fragment fragment) {
            super(0);
            this.$this_activityViewModels = fragment;
        }

        @Override
        public final ViewModelStore invoke() {
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // the lazy that calls this must not be resolved from the constructor.
            ComponentActivity requireActivity = this.$this_activityViewModels.requireActivity();
            Intrinsics.checkExpressionValueIsNotNull(requireActivity, "requireActivity()");
            ViewModelStore viewModelStore = requireActivity.getViewModelStore();
            Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "requireActivity().viewModelStore");
            return viewModelStore;
        }
    }

    /* Supplies the default view model factory of the hosting activity. */
    static final class ActivityViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        final Fragment $this_activityViewModels;

        ActivityViewModelFactoryProvider(Fragment fragment) {
            super(0);
            this.$this_activityViewModels = fragment;
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            ComponentActivity requireActivity = this.$this_activityViewModels.requireActivity();
            Intrinsics.checkExpressionValueIsNotNull(requireActivity, "requireActivity()");
            ViewModelProvider.Factory factory = requireActivity.getDefaultViewModelProviderFactory();
            Intrinsics.checkExpressionValueIsNotNull(factory, "requireActivity().defaultViewModelProviderFactory");
            return factory;
        }
    }

    /**
     * Returns this fragment itself as the owner, so a view model built through it lives in the
     * fragment's own store and is cleared when the fragment is destroyed, not when its view is.
     */
    static final class FragmentOwnerProvider extends Lambda<Fragment> implements Function0<Fragment> {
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
     * Casts the produced owner to ViewModelStoreOwner, which works for a Fragment because Fragment
     * implements that interface.
     */
    static final class OwnerViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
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

    public MotivationFragment() {
        // Uses the activity's store and default factory, so the instance outlives this fragment
        // and is the same object any other activity-scoped lookup of RemoteConfigViewModel gets.
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RemoteConfigViewModel.class), new ActivityViewModelStoreProvider(this), new ActivityViewModelFactoryProvider(this));
        FragmentOwnerProvider ownerProvider = new FragmentOwnerProvider(this);
        // Passing a null factory producer makes createViewModelLazy fall back to this fragment's
        // default factory. That factory can build MotivationViewModel through its no-argument
        // constructor.
        FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MotivationViewModel.class), new OwnerViewModelStoreProvider(ownerProvider), null);
    }

    private final RemoteConfigViewModel getViewModel() {
        return (RemoteConfigViewModel) this.viewModel$delegate.getValue();
    }

    private final void showNotificationFragment() {
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        // replace removes whatever fragment already sits in the container before adding the new
        // one, so the container ends up with exactly this child.
        beginTransaction.replace(R.id.notificationFragment, NotificationFragment.Companion.newInstance());
        // commit is asynchronous, and the child manager only moves children into their containers
        // as this fragment's state advances. The containers inflated later in onCreateView
        // therefore exist by the time the children need them.
        beginTransaction.commit();
    }

    private final void showQuoteFragment() {
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.quoteFragment, QuotesFragment.Companion.newInstance());
        beginTransaction.commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so that cached view lookups never outlive the destroyed view.
        clearViewCache();
    }

    /**
     * Runs for every view creation, so a view rebuilt after a back-stack return logs the event
     * again. The first call also resolves the activity-scoped lazy.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // Sends no extra data.
        getViewModel().logEvent(LaunchEvent.MOTIVATION_FRAGMENT_VIEW);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself. Attaching it here as well would give the view a parent twice.
        return inflater.inflate(R.layout.motivation_fragment, viewGroup, false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The quotes child is queued before the notification child, and both go into separate
        // containers.
        showQuoteFragment();
        showNotificationFragment();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    /**
     * Does nothing while the map is null; otherwise it empties it.
     */
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
