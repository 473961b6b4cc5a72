/*
 * Holds typed references to two guidelines and a RecyclerView, so callers use fields instead of
 * view lookups; the subclass supplies the views through the constructor.
 */
package com.zalberio.wallpapers.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class GuidelineRecyclerV3Binding extends ViewDataBinding {
    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Guideline startGuideline;

    /**
     * ViewDataBinding receives the local field count and sizes its table of observed fields from
     * it.
     */
    protected GuidelineRecyclerV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
                                         Guideline endGuideline, RecyclerView recyclerView, Guideline startGuideline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.endGuideline = endGuideline;
        this.recyclerView = recyclerView;
        this.startGuideline = startGuideline;
    }
}
