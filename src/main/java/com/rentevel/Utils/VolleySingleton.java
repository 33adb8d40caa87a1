/*
 * Lazily created process-wide instance that holds no queue of its own. addToRequestQueue forwards
 * to AppController.getInstance(), so the Application must already have run onCreate. The context
 * argument is never used.
 */
package com.rentevel.Utils;

import android.content.Context;

import com.android.volley.Request;

/**
 * Same role as AppController; its requests go to AppController's queue.
 */
public class VolleySingleton {

    private static VolleySingleton mInstance;

    private VolleySingleton() {
    }

    public static synchronized VolleySingleton getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new VolleySingleton();
        }
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        AppController.getInstance().addToRequestQueue(req);
    }
}
