/*
 * Adapter-item base whose view holders are always ContainerViewHolder instances built from the
 * given row view, which must not be null.
 */
package ui.adapter.viewholder;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import ui.adapter.AdapterItem;

public abstract class BindingViewHolderFactory extends AdapterItem<ContainerViewHolder> {

    @Override
    public ContainerViewHolder createViewHolder(View itemView) {
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        return new ContainerViewHolder(itemView);
    }
}
