/*
 * Holds the views of one wallpaper tile inflated from item_tile; WallpaperAdapter loads the image
 * into pictureView and shows lockIcon for locked tiles.
 */
package com.zalberio.wallpapers.p;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalberio.wallpapers.karate.R;

public class TileViewHolder extends RecyclerView.ViewHolder {


    /**
     * These initializers run after the super constructor, so itemView is already the inflated tile
     * when the lookups happen.
     */
    public ImageView pictureView = itemView.findViewById(R.id.tile_picture);
    public ImageView lockIcon = itemView.findViewById(R.id.icon_locked);

    public TileViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_tile, parent, false));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }
}
