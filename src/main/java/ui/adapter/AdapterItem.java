/*
 * An abstract row type for ItemAdapter. ItemAdapter inflates getLayout() and has an item with that
 * layout create the holder, then calls bind on the item at each position. Every item is also an
 * ItemProvider of size one, so single items and larger providers can be passed together to
 * ItemAdapter.addAll.
 */
package ui.adapter;

import android.view.View;

import androidx.annotation.LayoutRes;

/**
 * One row of an ItemAdapter: it names its layout, creates the view holder for an inflated view of
 * that layout and binds its data to that holder. As an ItemProvider it provides one item, itself.
 *
 * @param <VH> the view holder type this item binds to
 */
public abstract class AdapterItem<VH extends ItemViewHolder> implements ItemProvider {
    /**
     * Creates the view holder for a view inflated from getLayout().
     *
     * @param itemView the inflated view
     */
    public abstract VH createViewHolder(View itemView);

    /**
     * Puts this item's data into the holder's views.
     *
     * @param viewHolder the holder created by createViewHolder
     * @param position   position of the item in the adapter
     */
    public abstract void bind(VH viewHolder, int position);

    /**
     * @return the layout resource inflated for this item; it is also the adapter's view type
     */
    @LayoutRes
    public abstract int getLayout();

    /**
     * Whether a click listener of the adapter is attached to this item's view.
     */
    public boolean isClickable() {
        return true;
    }

    /**
     * Whether a long-click listener of the adapter is attached to this item's view.
     */
    public boolean isLongClickable() {
        return true;
    }

    /**
     * A single item never changes its count, so there is nothing to tell the listener.
     */
    @Override
    public void setListener(ItemListener listener) {
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public AdapterItem getItem(int position) {
        // ItemAdapter.addAll asks only for positions below getItemCount, which here means only 0;
        // any other position is rejected rather than answered with this item.
        if (position != 0) {
            throw new IndexOutOfBoundsException("Wanted item at position " + position + " but an item has only one");
        }
        return this;
    }
}
