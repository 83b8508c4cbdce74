package com.eltetec.offerwall.core;

import android.content.Context;

/**
 * Builds a started request queue: in-memory cache and HttpURLConnection network.
 */
public class HttpRequestQueueFactory {
    public static RequestQueue create(Context context) {
        RequestQueue queue = new RequestQueue(new MemoryCache(), new BasicNetwork(new HurlStack()));
        queue.start();
        return queue;
    }
}
