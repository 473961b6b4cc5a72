/*
 * Holds the Flickr API method, the id parameter name, its value from string resources and the
 * collection key, all chosen together by whether a gallery or a photoset is wanted.
 */
package com.zalberio.wallpapers.data;

import com.zalberio.wallpapers.WallpaperApplication;
import com.zalberio.wallpapers.karate.R;

public class FlickrRequest {
    private String method;
    private String idParam;
    private String idValue;
    private String collectionKey;

    /**
     * WallpaperApplication.getAppContext() must already return a context, since the id comes from
     * resources. Example: true gives flickr.galleries.getPhotos, gallery_id and collection key
     * photos.
     */
    public FlickrRequest(boolean isGallery) {
        setMethod(isGallery ? "flickr.galleries.getPhotos" : "flickr.photosets.getPhotos");
        setIdParam(isGallery ? "gallery_id" : "photoset_id");
        setIdValue(WallpaperApplication.getAppContext().getString(isGallery ?
                R.string.flickr_gallery_id : R.string.flickr_photoset_id));
        setCollectionKey(isGallery ? "photos" : "photoset");
    }

    public String getMethod() {
        return method;
    }

    public String getIdParam() {
        return idParam;
    }

    public String getIdValue() {
        return idValue;
    }

    public String getCollectionKey() {
        return collectionKey;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setIdParam(String idParam) {
        this.idParam = idParam;
    }

    public void setIdValue(String idValue) {
        this.idValue = idValue;
    }

    public void setCollectionKey(String collectionKey) {
        this.collectionKey = collectionKey;
    }
}
