package ui.adapter.viewholder;

import android.view.View;

import h.y.d.j_2;

import ui.adapter.AdapterItem;

public abstract class BindingViewHolderFactory extends AdapterItem<ContainerViewHolder> {

    @Override
    public ContainerViewHolder createViewHolder(View itemView) {
        j_2.c(itemView, "itemView");
        return new ContainerViewHolder(itemView);
    }
}
