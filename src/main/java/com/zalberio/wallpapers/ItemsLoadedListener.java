/*
 * Receives each wallpaper list given to WallpaperListPresenter.onItemsLoaded.
 */
package com.zalberio.wallpapers;

import com.zalberio.wallpapers.q.Wallpaper;

import java.util.List;

public interface ItemsLoadedListener {
  void onItemsLoaded(List<Wallpaper> wallpapers);
}
