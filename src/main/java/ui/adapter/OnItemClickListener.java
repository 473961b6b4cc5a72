package ui.adapter;

import android.view.View;

/**
 * Item click listener for adapter items
 */
public interface OnItemClickListener {
    /**
     * Click on the particular item
     * @param item Adapter item instance
     * @param view Adapter item view which has been clicked
     */
    void onItemClick(AdapterItem item, View view);
}
