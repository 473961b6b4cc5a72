package ui.adapter;

import android.view.View;

/**
 * Item long click listener for adapter items
 */
public interface OnItemLongClickListener {

    /**
     * Long click on the particular item
     * @param item Adapter item instance
     * @param v Adapter item view which has been clicked
     */
    boolean onItemLongClick(AdapterItem item, View v);
}
