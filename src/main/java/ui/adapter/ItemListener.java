package ui.adapter;

/**
 * Observer of an ItemProvider's data changes, given to ItemProvider.setListener.
 */
public interface ItemListener {
}
