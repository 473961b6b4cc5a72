/*
 * Flattens providers into one list of items, then lets each item drive its own row. The layout id
 * doubles as the view type: onCreateViewHolder finds a holder factory by layout, while
 * onBindViewHolder binds by position. Holders are unbound when recycled.
 */
package ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over the items of any number of ItemProviders. The view type of a row is
 * its item's layout; each row is bound by its item, and clicks go to the OnItemClickListener.
 *
 * @param <VH> the common view holder type of the items
 */
public class ItemAdapter<VH extends ItemViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Flattened rows in display order; in the code shown, only addAll adds to it.
     */
    private final List<AdapterItem> items = new ArrayList<>();
    private OnItemClickListener clickListener;

    public ItemAdapter() {
    }

    /**
     * Appends every item of the given providers, in order, and notifies the inserted range.
     */
    public void addAll(Collection<? extends ItemProvider> providers) {
        // Example: with 3 rows present and providers of 2 and 1 items, start is 3 and count is 3,
        // so rows 3 to 5 are reported as inserted; providers with no items give count 0 and no
        // notification.
        int start = items.size();
        for (ItemProvider provider : providers) {
            for (int i = 0; i < provider.getItemCount(); i++) {
                items.add(provider.getItem(i));
            }
        }
        int count = items.size() - start;
        if (count > 0) {
            notifyItemRangeInserted(start, count);
        }
    }

    /**
     * Sets the listener called when a clickable item is clicked; it takes effect for rows bound
     * from now on.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource id is the view type, so items sharing a layout also share recycled
        // holders.
        return items.get(position).getLayout();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The first item with this layout builds the holder for every item of that layout, so such
        // items must accept the same holder type.
        AdapterItem item = itemForLayout(viewType);
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return (VH) item.createViewHolder(itemView);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull VH holder, int position) {
        AdapterItem item = items.get(position);
        item.bind(holder, position);
        // The item fills its views first; the holder then receives the item and the click listener
        // that is current at bind time.
        holder.bind(item, clickListener, null);
    }

    @Override
    public void onViewRecycled(@NonNull VH holder) {
        holder.unbind();
    }

    private AdapterItem itemForLayout(int layout) {
        for (AdapterItem item : items) {
            if (item.getLayout() == layout) {
                return item;
            }
        }
        throw new IllegalStateException("Could not find an item with layout " + layout);
    }
}
