package com.rentevel.Utils;

import android.app.Application;
import android.net.Uri;

import androidx.work.Configuration;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.google.firebase.FirebaseApp;
import com.rentevel.R;

/**
 * The application object: holds the one Volley queue that every screen uses. Requests to hosts
 * ending in ".example" are sent to the server set in R.string.server_url.
 */
public class AppController extends Application implements Configuration.Provider {

    private static AppController mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        FirebaseApp.initializeApp(this);
    }

    /** WorkManager starts from this on first use, as its library manifest's initializer is not merged. */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String originalUrl) {
                    return serverUrl(originalUrl);
                }
            }));
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }

    /**
     * Replaces scheme, host and port of a URL whose host ends with ".example" by server_url,
     * keeping path and query; other URLs are returned unchanged.
     */
    public static String serverUrl(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null || !host.endsWith(".example")) {
            return url;
        }
        int end = url.indexOf("://") + 3;
        while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        return mInstance.getString(R.string.server_url) + url.substring(end);
    }
}
