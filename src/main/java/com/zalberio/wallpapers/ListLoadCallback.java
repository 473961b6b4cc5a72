/*
 * Receives each wallpaper list given to WallpaperDataLoader.onDataLoaded.
 */
package com.zalberio.wallpapers;

import com.zalberio.wallpapers.q.Wallpaper;

import java.util.List;

public interface ListLoadCallback {
  void onItemsLoaded(List<Wallpaper> wallpapers);
}
