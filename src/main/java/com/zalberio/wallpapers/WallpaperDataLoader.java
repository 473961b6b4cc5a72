/*
 * Starts a new WallpaperRepository, created with this loader as its receiver, through init(). Any
 * wallpaper list given to onDataLoaded is passed on to the ListLoadCallback.
 */
package com.zalberio.wallpapers;

import com.zalberio.wallpapers.data.WallpaperRepository;
import com.zalberio.wallpapers.q.Wallpaper;

import java.util.List;

public class WallpaperDataLoader {
  private ListLoadCallback listener;
  
  public WallpaperDataLoader(ListLoadCallback listener) {
    this.listener = listener;
  }
  
  public void loadData() {
    WallpaperRepository repo = new WallpaperRepository(this);
    repo.init();
  }
  
  public void onDataLoaded(List<Wallpaper> wallpapers) {
    this.listener.onItemsLoaded(wallpapers);
  }
}
