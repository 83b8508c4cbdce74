package com.eltetec.offerwall.core;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.eltetec.offerwall.util.network.tools.ImageLoader;

/**
 * Bitmap cache of the image loader, limited to an eighth of the app's memory.
 */
public class BitmapMemoryCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public BitmapMemoryCache() {
        super((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount() / 1024;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
