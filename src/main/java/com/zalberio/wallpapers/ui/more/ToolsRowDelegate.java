package com.zalberio.wallpapers.ui.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ca.ivasenko.mobiletestnew.internal.glide.GlideApp;

import com.zalberio.wallpapers.ViewIds;
import com.zalberio.wallpapers.karate.R;
import com.zalberio.wallpapers.r.ToolsItem;

import d.a.a.k_2;

import h.y.d.j_2;

/**
 * Адаптер работы с данными объекта ToolsItem
 */
public final class ToolsRowDelegate extends d.f.a.i.a {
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
        j_2.c(objectEntry, "objectEntry");
        this.objectEntry = objectEntry;
    }

    private final void bindThumbnail(d.f.a.i.b_2 viewHolder) {
        // The image source is the item's resource id, not a URL.
        k_2 requestBuilder = GlideApp.with(viewHolder.R()).D(objectEntry.getThumbnailRes());
        View itemView = viewHolder.itemView;
        j_2.b(itemView, "this.itemView");
        // The icon is looked up on every bind. The layout from h() must contain
        // ViewIds.imageView_icon.
        requestBuilder.G0((ImageView)itemView.findViewById(ViewIds.imageView_icon));
    }

    /**
     * Binding item
     *
     * @param viewHolder the holder with binding fields
     * @param position   position of item in list
     */
    @Override
    public void c(d.f.a.i.b_2 viewHolder, int position)
    {
        j_2.c(viewHolder, "viewHolder");
        // get references to the GUI widgets
        View itemView = viewHolder.itemView;
        j_2.b(itemView, "this.itemView");
        // The title is looked up on every bind. The layout must contain ViewIds.title.
        TextView titleView = (TextView)itemView.findViewById(ViewIds.title);
        j_2.b(titleView, "this.itemView.title");
        // This is the same view as above. Its context resolves the name resource.
        itemView = viewHolder.itemView;
        j_2.b(itemView, "itemView");
        // getString throws Resources.NotFoundException if nameRes is not a string resource.
        titleView.setText(itemView.getContext().getString(objectEntry.getNameRes()));
        this.bindThumbnail(viewHolder);
    }

    /**
     * @return layout identifier used then inflating the object holder
     */
    @Override
    public int h()
    {
        // c() expects both the title and imageView_icon views in this layout.
        return R.layout.item_row_with_thumbnail;
    }

    public final ToolsItem getObjectEntry() {
        return this.objectEntry;
    }
}
