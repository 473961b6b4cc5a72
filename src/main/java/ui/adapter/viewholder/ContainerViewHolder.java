package ui.adapter.viewholder;

import android.view.View;

import h.y.d.j_2;

import ui.adapter.ItemViewHolder;

public final class ContainerViewHolder extends ItemViewHolder {
    private final View containerView;

    public View getContainerView() {
        return this.containerView;
    }

    public ContainerViewHolder(View containerView) {
        super(containerView);
        j_2.c(containerView, "containerView");
        this.containerView = containerView;
    }
}
