/*
 * Builds a Flickr REST request from a FlickrRequest, downloads it through the DownloadTask
 * machinery and turns the JSON reply into Wallpaper objects that hold image URLs. The constructor
 * builds the URI once. FlickrAsyncTask fetches that URI and then calls parsePhotos, which appends
 * to the photos list only when the download state is OK. Callers read getPhotos after the task has
 * finished.
 */
package com.zalberio.wallpapers.data;

import android.net.Uri;
import android.util.Log;

import com.zalberio.wallpapers.WallpaperApplication;
import com.zalberio.wallpapers.karate.R;
import com.zalberio.wallpapers.q.Wallpaper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlickrPhotoFetcher extends DownloadTask {
    private String tag = FlickrPhotoFetcher.class.getSimpleName();

    /**
     * Flickr's REST endpoint; runs and tests point it at a server on this machine.
     */
    public static String restEndpoint = "https://api.flickr.com/services/rest/";

    private final FlickrRequest settings;
    private Uri uri;
    private List<Wallpaper> photos;

    public FlickrPhotoFetcher(FlickrRequest settings) {
        // The base URL is passed as null because the request URI is kept here in uri and is handed
        // to the download when it runs.
        super(null);

        this.settings = settings;

        buildUrl();

        photos = new ArrayList<>();
    }

    /**
     * The method name is joined straight onto the base string. The API key from resources, the id
     * parameter named by the request, format=json and nojsoncallback=1 are then appended as
     * encoded query parameters. The result is true whenever the builder produced a URI.
     */
    public boolean buildUrl() {

        String build =
                restEndpoint + "?method=" + settings.getMethod();

        String idParam = settings.getIdParam();

        uri = Uri.parse(build).buildUpon()
                .appendQueryParameter("api_key",
                        WallpaperApplication.getAppContext()
                                .getString(R.string.flickr_api_key))
                .appendQueryParameter(idParam, settings.getIdValue())
                .appendQueryParameter("format", "json")
                .appendQueryParameter("nojsoncallback", "1")
                .build();

        return uri != null;

    }

    public List<Wallpaper> getPhotos() {
        return photos;
    }

    public void parsePhotos() {
        if (getStatus() != LoadState.OK) {
            Log.e(tag, "Error downloading raw file");
            return;
        }
        String collectionKey = settings.getCollectionKey();

        try {
            JSONObject jsonData = new JSONObject(getResponse());

            JSONObject collection = jsonData.getJSONObject(collectionKey);
            JSONArray itemsArray = collection.getJSONArray("photo");

            for (int i = 0; i < itemsArray.length(); i++) {
                JSONObject item = itemsArray.getJSONObject(i);

                String url =  "https://farm" + item.getString("farm") + ".staticflickr.com/" +
                        item.getString("server") + "/" +
                        item.getString("id") + "_" + item.getString("secret") +
                        ".jpg";

                Wallpaper photo = new Wallpaper(url);
                photos.add(photo);
            }

            for (Wallpaper photo : photos)
            {
                Log.v(tag, photo.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(tag, "Error processing Json data");
        }

    }

    /**
     * Ignores its execute arguments and fetches uri instead. It parses on the main thread straight
     * after the base class has set the response and status.
     */
    public class FlickrAsyncTask extends DownloadAsyncTask {
        @Override
        protected String doInBackground(String... strings) {
            return super.doInBackground(uri.toString());
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            parsePhotos();
        }
    }
}
