/*
 * Binds a ConstraintLayout with two guidelines and a RecyclerView, declaring no variables and
 * observing no fields, so executeBindings only resets the dirty flag. The public constructor runs
 * mapBindings with the static id table to collect the views into an array. The private constructor
 * passes those slots to the parent, tags the root with this binding and requests the first pass.
 */
package com.zalberio.wallpapers.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalberio.wallpapers.karate.R;

public class GuidelineRecyclerV2BindingImpl extends GuidelineRecyclerV2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids start at slot 1 because mapBindings puts the root in slot 0.
        sViewsWithIds.put(R.id.startGuideLine, 1);
        sViewsWithIds.put(R.id.endGuideLine, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // helper fields
    private long mDirtyFlags = -1L;

    public GuidelineRecyclerV2BindingImpl(@Nullable DataBindingComponent bindingComponent,
                                          @NonNull View view) {
        // 4 slots: the root plus the three ids mapped above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4,
                                       sIncludes, sViewsWithIds));
    }

    private GuidelineRecyclerV2BindingImpl(DataBindingComponent bindingComponent, View root,
                                           Object[] bindings) {
        // The parent's parameters run end guideline, RecyclerView, start guideline, so slots 2, 3
        // and 1 are passed in that order; 0 local fields means nothing is observed.
        super(bindingComponent, root, 0,
              (Guideline) bindings[2],
              (RecyclerView) bindings[3],
              (Guideline) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view.
        setRootTag(root);

        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no variables there is nothing to apply; clearing the flag under the lock ends
            // the pending state.
            this.mDirtyFlags = 0;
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
            // Any nonzero value makes hasPendingBindings() report pending bindings until the next pass.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object boundField, int fieldId) {
        // No observables are registered, so every field change is ignored.
        return false;
    }

}
