/*
 * Binds a ConstraintLayout with two images, a user name text, a login button and a RecyclerView.
 * It declares no variables and observes nothing, so a binding pass only resets the dirty flag.
 * mapBindings fills an array from the static id table, and the private constructor passes the
 * slots on to the parent before scheduling the first pass.
 */
package com.zalberio.wallpapers.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalberio.wallpapers.karate.R;

public class LoginHeaderBindingImpl extends LoginHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots start at 1 because slot 0 of the mapped array is the root layout.
        sViewsWithIds.put(R.id.coverImage, 1);
        sViewsWithIds.put(R.id.appImage, 2);
        sViewsWithIds.put(R.id.userNameTextView, 3);
        sViewsWithIds.put(R.id.loginButton, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // helper fields
    private long mDirtyFlags = -1L;

    public LoginHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                  @NonNull View view) {
        // 6 slots: the root plus the five mapped ids.
        this(bindingComponent, view, mapBindings(bindingComponent, view,
                                       6, sIncludes, sViewsWithIds));
    }

    private LoginHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // The parent's parameter order differs from slot order: appImage is slot 2, coverImage 1,
        // loginButton 4, recyclerView 5 and userNameTextView 3.
        super(bindingComponent, root, 0, (ImageView) bindings[2],
              (ImageView) bindings[1], (Button) bindings[4],
              (RecyclerView) bindings[5], (TextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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
            // Any nonzero value keeps hasPendingBindings true until executeBindings resets it.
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
        // Nothing is observed, so every field change is reported as unhandled.
        return false;
    }

}
