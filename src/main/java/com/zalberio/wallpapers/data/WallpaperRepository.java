/*
 * Supplies wallpaper lists from two sources. A Firebase Realtime Database node has its values
 * pushed to a WallpaperDataLoader, and a Flickr query has its parsed photos passed to a
 * WallpaperListPresenter. Each constructor sets only one of these receivers, so the constructor
 * used decides which path can deliver: init and the database listener report to callback, and
 * fetchPhotos reports to listener. init sets reference, so it must run before the database
 * listener is attached.
 */
package com.zalberio.wallpapers.data;

import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
import com.zalberio.wallpapers.WallpaperApplication;
import com.zalberio.wallpapers.WallpaperDataLoader;
import com.zalberio.wallpapers.WallpaperListPresenter;
import com.zalberio.wallpapers.karate.R;
import com.zalberio.wallpapers.q.Wallpaper;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class WallpaperRepository {
    public static final String TAG = "g";

    private WallpaperListPresenter listener;

    private DatabaseReference reference;
    private WallpaperDataLoader callback;

    public WallpaperRepository(WallpaperListPresenter listener) {
        this.listener = listener;
    }

    public WallpaperRepository(WallpaperDataLoader callback) {
        this.callback = callback;
    }

    private void listenForWallpapers() {
        // The listener stays attached. onDataChange therefore runs once with the current data and
        // again on every later change, passing a fresh list each time.
        reference.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The map is keyed by child key. Only its values are kept, in the map's iteration
                // order. An empty or deleted node holds no map and gives an empty list.
                Map<String, Wallpaper> wallpapers = snapshot.getValue(new GenericTypeIndicator<Map<String, Wallpaper>>() {
                });
                if (wallpapers == null) {
                    wallpapers = Collections.emptyMap();
                }
                List<Wallpaper> list = new LinkedList<Wallpaper>();
                Iterator<Map.Entry<String, Wallpaper>> iterator = wallpapers.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry<String, Wallpaper> pair = iterator.next();
                    list.add(pair.getValue());
                }

                callback.onDataLoaded(list);

                Log.d(TAG, "Read successful");
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Failed to read value. As with a failed Flickr fetch, the caller gets an empty
                // list rather than waiting for one.
                Log.w(TAG, "Failed to read value.", error.toException());
                callback.onDataLoaded(new LinkedList<Wallpaper>());
            }
        });
    }

    /**
     * Each call creates a new job and starts a new download. Its results arrive later on the main
     * thread through listener.onItemsLoaded.
     */
    public void fetchPhotos(FlickrRequest settings) {
        new FlickrPhotosJob(settings).execute();
    }

    public void init() {
        FirebaseDatabase database = FirebaseDatabase.getInstance();

        // The node read is the child of the database root named by the db_reference string
        // resource.
        reference = database.getReference().
                child(WallpaperApplication.getAppContext().
                        getString(R.string.db_reference));

        listenForWallpapers();
    }

    /**
     * This is an inner class so that its post-execute step can reach the repository's listener.
     */
    public class FlickrPhotosJob extends FlickrPhotoFetcher {

        public FlickrPhotosJob(FlickrRequest settings) {
            super(settings);
        }

        public void execute() {
            new PhotosPostTask().execute();
        }

        public class PhotosPostTask extends FlickrAsyncTask {
            @Override
            protected void onPostExecute(String s) {
                // Calling super first sets the state and parses the photos, so getPhotos is
                // complete at this point. After a failed download it is the empty list the fetcher
                // created.
                super.onPostExecute(s);

                listener.onItemsLoaded(getPhotos());
            }
        }
    }

}
