package ui.adapter;

/**
 * ItemProvider gives access to a number of adapter items and lets them be fetched by position.
 */
public interface ItemProvider {

    /**
     * Set a listener. Implementors should provide a way to subscribe on ItemProvider data changes via ItemListener.
     *
     * @param listener instance of the ItemListener
     */
    void setListener(ItemListener listener);

    /**
     * Returns amount of available items
     */
    int getItemCount();

    /**
     * Returns an adapter item by its position in ItemProvider container.
     *
     * @param position position of wanted item
     * @return AdapterItem
     */
    AdapterItem getItem(int position);
}
