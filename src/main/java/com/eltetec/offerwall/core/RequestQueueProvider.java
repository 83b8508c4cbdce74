/*
 * Lazily builds one shared ImageLoader over a request queue and a bitmap memory cache on the first
 * call; later calls return that same instance, whatever context is passed.
 */
package com.eltetec.offerwall.core;

import android.content.Context;

import com.eltetec.offerwall.util.network.tools.ImageLoader;

public class RequestQueueProvider {
    private static ImageLoader requestQueue;
    public static ImageLoader getRequestQueue(Context context){
        BitmapMemoryCache cache = new BitmapMemoryCache();
        if (requestQueue == null){
            requestQueue = new ImageLoader(HttpRequestQueueFactory.create(context),cache);
        }
        return requestQueue;
    }
}
