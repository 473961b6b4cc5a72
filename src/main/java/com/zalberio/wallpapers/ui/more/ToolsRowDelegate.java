package com.zalberio.wallpapers.ui.more;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.zalberio.wallpapers.karate.R;
import com.zalberio.wallpapers.r.ToolsItem;

import com.bumptech.glide.RequestBuilder;

import kotlin.jvm.internal.Intrinsics;

import ui.adapter.viewholder.BindingViewHolderFactory;
import ui.adapter.viewholder.ContainerViewHolder;

/**
 * Адаптер работы с данными объекта ToolsItem
 */
public final class ToolsRowDelegate extends BindingViewHolderFactory {
    /**
     * Fixed at construction. Each row shows exactly one tools item.
     */
    private final ToolsItem objectEntry;

    /**
     * Constructs the row for the given tools item
     *
     * @param objectEntry the object which will be shown by this row
     */
    public ToolsRowDelegate(ToolsItem objectEntry) {
        Intrinsics.checkParameterIsNotNull(objectEntry, "objectEntry");
        this.objectEntry = objectEntry;
    }

    private final void bindThumbnail(ContainerViewHolder viewHolder) {
        // The image source is the item's resource id, not a URL.
        RequestBuilder<Drawable> requestBuilder = Glide.with(viewHolder.getContainerView()).load(objectEntry.getThumbnailRes());
        View itemView = viewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "this.itemView");
        // The icon is looked up on every bind. The layout from getLayout() must contain
        // R.id.imageView_icon.
        requestBuilder.into((ImageView)itemView.findViewById(R.id.imageView_icon));
    }

    /**
     * Binding item
     *
     * @param viewHolder the holder with binding fields
     * @param position   position of item in list
     */
    @Override
    public void bind(ContainerViewHolder viewHolder, int position)
    {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        // get references to the GUI widgets
        View itemView = viewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "this.itemView");
        // The title is looked up on every bind. The layout must contain R.id.title.
        TextView titleView = itemView.findViewById(R.id.title);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "this.itemView.title");
        // This is the same view as above. Its context resolves the name resource.
        itemView = viewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        // getString throws Resources.NotFoundException if nameRes is not a string resource.
        titleView.setText(itemView.getContext().getString(objectEntry.getNameRes()));
        this.bindThumbnail(viewHolder);
    }

    /**
     * @return layout identifier used then inflating the object holder
     */
    @Override
    public int getLayout()
    {
        // bind() expects both the title and imageView_icon views in this layout.
        return R.layout.item_row_with_thumbnail;
    }

    public final ToolsItem getObjectEntry() {
        return this.objectEntry;
    }
}
