/*
 * Downloads the text body of a URL with an HTTP GET off the main thread and records the outcome.
 * The outer object holds the URL, a load state and the response. Its inner AsyncTask fetches in
 * doInBackground and writes the response and the state back into the outer object in
 * onPostExecute, so callers must wait for that callback before they read getResponse or getStatus.
 * Until then the state stays IDLE and the response stays null.
 */
package com.zalberio.wallpapers.data;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask {
    private String tag = DownloadTask.class.getSimpleName();

    private String url;
    private LoadState status;
    private String response;

    public DownloadTask(String url) {
        this.url = url;
        this.status = LoadState.IDLE;
    }

    public String getResponse() {
        return response;
    }

    public LoadState getStatus() {
        return status;
    }

    /**
     * This is an inner, non-static class so that onPostExecute can write the enclosing task's
     * fields. The URL fetched is the first execute argument, not the constructor's url field.
     */
    public class DownloadAsyncTask extends AsyncTask<String, Void, String> {


        @Override
        protected String doInBackground(String... strings) {

            if (strings == null) {
                return null;
            }

            HttpURLConnection connection = null;
            BufferedReader reader = null;

            try {
                URL url = new URL(strings[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.connect();

                InputStream inputStream = connection.getInputStream();

                if (inputStream == null) {
                    return null;
                }

                // readLine drops each line terminator and the loop appends "\n" in its place, so a
                // body without a final newline comes back with one added.
                StringBuffer buffer = new StringBuffer();
                reader = new BufferedReader(new InputStreamReader(inputStream));

                String line;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line + "\n");
                }

                return buffer.toString();

            } catch (IOException e) {
                Log.e(tag, "Error", e);
            }  finally {
                if (connection != null) {
                    connection.disconnect();
                }

                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        Log.e(tag, "Error closing stream", e);
                    }
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            response = s;

            Log.v(tag, "Data returned was: " + response);

            // The constructor URL only chooses which failure state is set: a null URL gives
            // NOT_INITIALISED, and any other URL gives FAILED_OR_EMPTY. Subclasses that pass null
            // to the constructor therefore get NOT_INITIALISED for every failed download.
            if (response == null) {
                if (url == null) {
                    status = LoadState.NOT_INITIALISED;
                } else {
                    status = LoadState.FAILED_OR_EMPTY;
                }
            } else {
                status = LoadState.OK;
            }
        }
    }
}
