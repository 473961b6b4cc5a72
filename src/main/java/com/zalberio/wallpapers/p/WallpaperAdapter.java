package com.zalberio.wallpapers.p;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalberio.wallpapers.PremiumUnlocker;
import com.zalberio.wallpapers.UnlockCallback;
import com.zalberio.wallpapers.activities.DetailActivity;
import com.zalberio.wallpapers.q.Wallpaper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Tile adapter that is also the unlock callback, so a finished unlock can redraw every tile.
 */
public final class WallpaperAdapter extends RecyclerView.Adapter<TileViewHolder> implements UnlockCallback {

    private Context context;
    private List<? extends Wallpaper> wallpapers;
    private PremiumUnlocker adManager;
    private final OnWallpaperClickListener listener;

    /**
     * Creates no PremiumUnlocker and no listener, so isAdLocked() is always false and every click
     * opens DetailActivity.
     */
    public WallpaperAdapter(Context context, List<? extends Wallpaper> wallpapers) {
        Intrinsics.checkParameterIsNotNull(context, "mContext");
        this.context = context;
        listener = null;
        Intrinsics.checkParameterIsNotNull(wallpapers, "wallpapers");
        this.wallpapers = wallpapers;
    }

    public WallpaperAdapter(Context context, List<? extends Wallpaper> wallpapers, OnWallpaperClickListener listener) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        Intrinsics.checkParameterIsNotNull(wallpapers, "wallpapers");
        this.wallpapers = wallpapers;
        Intrinsics.checkParameterIsNotNull(listener, "mmcItemAdapterListener");
        // The unlocker gets this adapter as its callback, which leads to onUnlocked. The listener
        // field is assigned on the line after this one.
        adManager= new PremiumUnlocker(context, this);
        this.listener = listener;
    }

    /**
     * True only when an unlocker exists and reports isPremium(). With the two-argument constructor
     * it is never true.
     */
    private final boolean isAdLocked() {
        return this.adManager != null && adManager.isPremium();
    }

    /**
     * DetailActivity must read the link under the same "image_storage_link" extra key.
     */
    private final void startDetailActivity(View view, String imageStorageLink) {
         Intent intent = new Intent(view.getContext(), DetailActivity.class);
        intent.putExtra("image_storage_link", imageStorageLink);
        view.getContext().startActivity(intent);
    }

    /**
     * Called when RecyclerView needs a new {@link TileViewHolder} of the given type to represent
     * an item.
     * <p>
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using
     * {@link #onBindViewHolder(TileViewHolder, int, List)}. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary {@link View#findViewById(int)} calls.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     * @see #getItemViewType(int)
     * @see #onBindViewHolder(TileViewHolder, int)
     */
    @Override
    public TileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        return new TileViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method
     * should update the contents of the {@link TileViewHolder#itemView} to reflect the item at
     * the given position.
     * <p>
     * Note that unlike {@link ListView}, RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the <code>position</code> parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use {@link TileViewHolder#getAdapterPosition()} which will
     * have the updated adapter position.
     * <p>
     * Override {@link #onBindViewHolder(TileViewHolder, int, List)} instead if Adapter can
     * handle efficient partial bind.
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the
     *               item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(final TileViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        final Wallpaper wallpaper = wallpapers.get(position);
        com.bumptech.glide.request.BaseRequestOptions<RequestOptions> options = new RequestOptions();
        options.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
        holder.lockIcon.setVisibility(View.GONE);
        if (this.isAdLocked()) {
            ImageView lockIcon = holder.lockIcon;
            Intrinsics.checkExpressionValueIsNotNull(lockIcon, "holder.iconLocked");
            lockIcon.setVisibility(View.VISIBLE);
        }
        Glide.with(this.context).load(wallpaper.getImageStorageLink()).apply(options).into(holder.pictureView);
        // Each bind replaces the click listener of the recycled view, so the captured wallpaper
        // and holder always match this bind.
        holder.pictureView.setOnClickListener(new View.OnClickListener() {

            /**
             * Called when a view has been clicked.
             *
             * @param view The view that was clicked.
             */
            @Override
            public final void onClick(View view) {
                // The lock state is read at click time, so a change after binding takes effect
                // here even before the tile is redrawn.
                if(isAdLocked()) {
                    // A locked click goes only to the listener. With no listener it does nothing.
                    if(listener != null) {
                        listener.onWallpaperClick(wallpaper);
                    }
                } else {
                    Intrinsics.checkExpressionValueIsNotNull(view, "view");
                    // The item is re-read by the holder's current adapter position rather than the
                    // captured wallpaper, so the link follows the item after moves. While the
                    // position is unknown (a data change not yet laid out) the tap is ignored.
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    String imageStorageLink = wallpapers.get(position).getImageStorageLink();
                    Intrinsics.checkExpressionValueIsNotNull(imageStorageLink, "wallpaperList[holder.ada…osition].imageStorageLink");
                    startDetailActivity(view, imageStorageLink);
                }
            }
        });



    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {

        return this.wallpapers.size();
    }

    /**
     * Keeps the given list object itself and redraws all tiles, because no per-item change is
     * known.
     */
    public final void setWallpapers(List<? extends Wallpaper> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        this.wallpapers = list;
        notifyDataSetChanged();
    }

    /**
     * Does nothing for adapters built without an unlocker.
     */
    public final void updateAdState(boolean  isAccessGranted) {
        if(this.adManager != null) {
            adManager.setPremiumUnlocked(!isAccessGranted, this.context);
        }
    }

    /**
     * Завершена разблокировка фичи
     */
    @Override
    public void onUnlocked() {
        // A full redraw is needed because the lock state applies to every tile.
        notifyDataSetChanged();
    }

    /**
     * Used only by adapters built with the three-argument constructor.
     */
    public interface OnWallpaperClickListener {
        /**
         * Событие клика на заблокированные обои
         * @param wallpaper - объект обоев, которому соответсвует кликнутый элемент RecyclerView
         */
        public void onWallpaperClick(Wallpaper wallpaper);
    }

}
