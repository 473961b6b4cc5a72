/*
 * Item view holder that also keeps the row view it was created with, returned by getContainerView.
 */
package ui.adapter.viewholder;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import ui.adapter.ItemViewHolder;

public final class ContainerViewHolder extends ItemViewHolder {
    private final View containerView;

    public View getContainerView() {
        return this.containerView;
    }

    public ContainerViewHolder(View containerView) {
        super(containerView);
        // Java requires the super call first, so this null check runs after it.
        Intrinsics.checkParameterIsNotNull(containerView, "containerView");
        this.containerView = containerView;
    }
}
