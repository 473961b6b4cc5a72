/*
 * Ties one RecyclerView row to its adapter item and its click and long-click listeners. bind
 * stores the item and attaches the internal handlers to the row view only when a listener is given
 * and the item allows that kind of click. The handlers forward events together with the bound
 * item, ignoring holders that have no adapter position. unbind detaches the handlers and clears
 * all three stored references.
 */
package ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemViewHolder works almost like regular RecycleView.ViewHolder but it also keeps some additional information as adapter
 * item and event listeners. It is a special link between a view and data
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    private AdapterItem item;
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;

    public ItemViewHolder(View v) {
        super(v);
    }

    /**
     * item must be non-null when either listener is given, because isClickable or isLongClickable
     * is called on it.
     */
    public void bind(AdapterItem item, OnItemClickListener clickListener, OnItemLongClickListener longClickListener) {
        this.item = item;
        if (clickListener != null && item.isClickable()) {
            itemView.setOnClickListener(this.clickHandler);
            this.clickListener = clickListener;
        }
        if (longClickListener != null && item.isLongClickable()) {
            itemView.setOnLongClickListener(this.longClickHandler);
            this.longClickListener = longClickListener;
        }
    }

    public AdapterItem getItem() {
        return this.item;
    }

    /**
     * Field initializers run before the constructor body, so both handlers exist before bind can
     * attach them.
     */
    private View.OnClickListener clickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // NO_POSITION means the holder is not at a valid adapter position, so the click is
            // dropped.
            if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                clickListener.onItemClick(getItem(), view);
            }
        }
    };

    private View.OnLongClickListener longClickHandler = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (longClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                return longClickListener.onItemLongClick(getItem(), v);
            // Returning false tells Android the long click was not consumed.
            return false;
        }
    };

    public void unbind() {
        // Handlers are detached only under the same conditions that attached them.
        if (this.clickListener != null && this.item.isClickable()) {
            this.itemView.setOnClickListener(null);
        }
        if (this.longClickListener != null && this.item.isLongClickable()) {
            this.itemView.setOnLongClickListener(null);
        }
        this.item = null;
        this.clickListener = null;
        this.longClickListener = null;
    }
}
