/*
 * Loads bitmaps by url. get answers a cache hit at once; on a miss it gives the caller an empty
 * container and adds it to the inFlight list for that url, and only the first caller's miss adds
 * an ImageRequest to the queue. When the request ends, onLoaded caches the bitmap and fills every
 * container still listening, or onFailed passes the error on. cancelRequest removes a container
 * from its list and cancels the network request once the list is empty. inFlight has no locking,
 * so it only stays consistent when get, cancelRequest and the deliveries all run on one thread.
 */
package com.eltetec.offerwall.util.network.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.eltetec.offerwall.core.DeliveryResult;
import com.eltetec.offerwall.core.HeaderParser;
import com.eltetec.offerwall.core.NetworkResponse;
import com.eltetec.offerwall.core.OfferwallException;
import com.eltetec.offerwall.core.ParseError;
import com.eltetec.offerwall.core.Request;
import com.eltetec.offerwall.core.RequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Loads images by url through the request queue, keeps decoded bitmaps in an ImageCache and
 * joins requests for the same url.
 */
public class ImageLoader {

    /**
     * Memory cache of decoded bitmaps, keyed by url.
     */
    public interface ImageCache {
        Bitmap getBitmap(String url);

        void putBitmap(String url, Bitmap bitmap);
    }

    /**
     * Gets the bitmap (immediately when it was cached) or the error.
     */
    public interface ImageListener {
        void onResponse(ImageContainer container, boolean isImmediate);

        void onError(OfferwallException error);
    }

    private final RequestQueue requestQueue;
    private final ImageCache cache;
    /**
     * Maps each url being fetched to its waiting containers. An entry exists only while its
     * request is outstanding.
     */
    private final HashMap<String, List<ImageContainer>> inFlight = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ImageLoader(RequestQueue queue, ImageCache imageCache) {
        requestQueue = queue;
        cache = imageCache;
    }

    /**
     * Starts loading url; must be called on the main thread.
     */
    public ImageContainer get(String url, ImageListener listener) {
        Bitmap cached = cache.getBitmap(url);
        if (cached != null) {
            ImageContainer container = new ImageContainer(cached, url, listener);
            // A cache hit is delivered synchronously with isImmediate true and never reaches the
            // queue.
            listener.onResponse(container, true);
            return container;
        }

        ImageContainer container = new ImageContainer(null, url, listener);
        // A miss also calls onResponse at once, with a null bitmap. The real result follows later
        // with isImmediate false.
        listener.onResponse(container, true);

        List<ImageContainer> waiting = inFlight.get(url);
        // A later caller for a url already in flight joins the list. If two views ask for one url,
        // one request is sent and both receive the bitmap.
        if (waiting != null) {
            waiting.add(container);
            return container;
        }
        waiting = new ArrayList<>();
        waiting.add(container);
        inFlight.put(url, waiting);
        requestQueue.add(new ImageRequest(url,
                bitmap -> onLoaded(url, bitmap),
                error -> onFailed(url, error)));
        return container;
    }

    private void onLoaded(String url, Bitmap bitmap) {
        cache.putBitmap(url, bitmap);
        // The entry is removed, so later callers for this url read the cache instead of joining a
        // finished request.
        List<ImageContainer> waiting = inFlight.remove(url);
        // null when cancelRequest emptied and removed the list before this result arrived.
        if (waiting == null) {
            return;
        }
        for (ImageContainer container : waiting) {
            // A container whose listener was cleared by cancelRequest gets neither the bitmap nor
            // a callback.
            if (container.listener != null) {
                container.bitmap = bitmap;
                container.listener.onResponse(container, false);
            }
        }
    }

    private void onFailed(String url, OfferwallException error) {
        // The url leaves inFlight and nothing is cached, so the next get for it sends a new
        // request.
        List<ImageContainer> waiting = inFlight.remove(url);
        if (waiting == null) {
            return;
        }
        for (ImageContainer container : waiting) {
            if (container.listener != null) {
                container.listener.onError(error);
            }
        }
    }

    /**
     * One caller's interest in an image; cancelRequest stops its callbacks.
     */
    public class ImageContainer {
        private Bitmap bitmap;
        private final String requestUrl;
        private ImageListener listener;

        ImageContainer(Bitmap bitmap, String requestUrl, ImageListener listener) {
            this.bitmap = bitmap;
            this.requestUrl = requestUrl;
            this.listener = listener;
        }

        public void cancelRequest() {
            // Clearing the listener first stops callbacks even for a container that is in no
            // waiting list, such as a cache hit.
            listener = null;
            List<ImageContainer> waiting = inFlight.get(requestUrl);
            if (waiting != null) {
                waiting.remove(this);
                // Only the last waiter cancels the network request; while other containers still
                // wait, the request keeps running for them.
                if (waiting.isEmpty()) {
                    inFlight.remove(requestUrl);
                    // Every queued ImageRequest whose url equals this one is cancelled.
                    requestQueue.cancelAll((RequestQueue.RequestFilter) request ->
                            request instanceof ImageRequest && requestUrl.equals(request.getUrl()));
                }
            }
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public String getRequestUrl() {
            return requestUrl;
        }
    }

    /**
     * GET request that decodes the body into a bitmap.
     */
    private static class ImageRequest extends Request<Bitmap> {
        private final DeliveryResult.SuccessListener<Bitmap> listener;

        ImageRequest(String url, DeliveryResult.SuccessListener<Bitmap> listener,
                     DeliveryResult.ErrorListener errorListener) {
            super(Method.GET, url, errorListener);
            this.listener = listener;
        }

        @Override
        public Priority getPriority() {
            return Priority.LOW;
        }

        @Override
        protected DeliveryResult<Bitmap> parseNetworkResponse(NetworkResponse response) {
            // The whole body is decoded at full size. Bytes that BitmapFactory cannot decode give
            // null, which is returned as a ParseError instead of a success.
            Bitmap bitmap = BitmapFactory.decodeByteArray(response.data, 0, response.data.length);
            if (bitmap == null) {
                return DeliveryResult.error(new ParseError(response));
            }
            return DeliveryResult.success(bitmap, HeaderParser.parseCacheHeaders(response));
        }

        @Override
        protected void deliverResponse(Bitmap response) {
            // For requests made by get, this listener is onLoaded for the request's url.
            listener.onSuccess(response);
        }
    }
}
