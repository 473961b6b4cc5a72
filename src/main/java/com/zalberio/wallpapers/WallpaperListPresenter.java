/*
 * Asks a new WallpaperRepository, created with this presenter as its receiver, to fetch photos for
 * a FlickrRequest. Any wallpaper list given to onItemsLoaded is passed on to the
 * ItemsLoadedListener.
 */
package com.zalberio.wallpapers;

import com.zalberio.wallpapers.data.FlickrRequest;
import com.zalberio.wallpapers.data.WallpaperRepository;
import com.zalberio.wallpapers.q.Wallpaper;

import java.util.List;

public class WallpaperListPresenter {
  private ItemsLoadedListener listener;
  
  public WallpaperListPresenter(ItemsLoadedListener listener) {
    this.listener = listener;
  }
  
  public void loadPictures(FlickrRequest request) {
    WallpaperRepository repo = new WallpaperRepository(this);
    repo.fetchPhotos(request);
  }
  
  public void onItemsLoaded(List<Wallpaper> wallpapers) {
    this.listener.onItemsLoaded(wallpapers);
  }
}
