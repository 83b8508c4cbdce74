/*
 * Schedules requests for one cache dispatcher and a pool of network dispatchers, tracks requests
 * in flight and reports lifecycle events. add stamps each request with a sequence number and
 * routes it to the cache queue, or straight to the network queue when it opts out of caching.
 * start must run before queued requests are processed, because it creates and starts the
 * dispatcher threads; stop quits them. Dispatchers hand results to the ResponseDelivery, and
 * finish removes a request and notifies listeners.
 */
package com.eltetec.offerwall.core;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestQueue {


    public interface RequestFilter {
        boolean apply(Request<?> request);
    }

    /**
     * Holds requests that have been added but not yet finished. It is guarded by its own monitor
     * because add, finish and cancelAll synchronize on it.
     */
    private final Set<Request<?>> currentRequests = new HashSet<Request<?>>();

    /**
     * Both queues order requests by Request's own comparison. The cache dispatcher is given both
     * queues, while the network dispatchers read only the network queue.
     */
    private final PriorityBlockingQueue<Request<?>> cacheQueue =
            new PriorityBlockingQueue<Request<?>>();

    private final PriorityBlockingQueue<Request<?>> networkQueue =
            new PriorityBlockingQueue<Request<?>>();

    /** Number of network request dispatcher threads to start. */
    private static final int DEFAULT_NETWORK_THREAD_POOL_SIZE = 4;

    /** Cache interface for retrieving and storing responses. */
    private final Cache cache;

    /** Network interface for performing requests. */
    private final Network network;

    /** Response delivery mechanism. */
    private final ResponseDelivery mDelivery;

    /** The network dispatchers. */
    private NetworkDispatcher[] mDispatchers;

    /** The cache dispatcher. */
    private CacheDispatcher mCacheDispatcher;

    private List<ResponseListener> mResponseListeners;

    private List<RequestFinishedListener> mRequestFinishedListeners;

    @Deprecated
    public interface ResponseListener<T> {
        void onResponse(Request<T> request);
    }

    public interface RequestFinishedListener {
        void onRequestFinished(Request<?> request, int requestEvent);
    }

    /** Request lifecycle events passed to {@link RequestFinishedListener}. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RequestEvent {
        int EVENT_ADD_TO_QUEUE = 0;
        int EVENT_CACHE_STARTED = 1;
        int EVENT_CACHE_FINISHED = 2;
        int EVENT_NETWORK_STARTED = 3;
        int EVENT_NETWORK_FINISHED = 4;
        int EVENT_FINISHED = 5;
    }

    public RequestQueue(Cache cache, Network network) {
        this(cache, network, DEFAULT_NETWORK_THREAD_POOL_SIZE);
    }


    public RequestQueue(Cache cache, Network network, int threadPoolSize) {
        // The default delivery posts results through a Handler on the main Looper.
        this(cache, network, threadPoolSize,
                new HandlerDelivery(new Handler(Looper.getMainLooper())));
    }

    public RequestQueue(Cache cache, Network network, int threadPoolSize,
                        ResponseDelivery delivery) {
        this.sequenceGenerator = new AtomicInteger();
        this.mResponseListeners = new ArrayList<ResponseListener>();
        this.mRequestFinishedListeners = new ArrayList<RequestFinishedListener>();
        this.cache = cache;
        this.network = network;
        // Only the array is sized here; its slots stay null until start fills them.
        this.mDispatchers = new NetworkDispatcher[threadPoolSize];
        this.mDelivery = delivery;
    }


    public Cache getCache() {
        return cache;
    }


    public void cancelAll(final RequestFilter filter) {
        synchronized (currentRequests) {
            for (Request<?> request : currentRequests) {
                if (filter.apply(request)) {
                    // Requests stay in currentRequests here; only finish removes them.
                    request.cancel();
                }
            }
        }
    }
    public void cancelAll(final Object tag) {
        if (tag == null) {
            throw new IllegalArgumentException("Cannot cancelAll with a null tag");
        }
        cancelAll(new RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                // Compares by identity, so an equal but distinct tag object matches nothing.
                return request.getTag() == tag;
            }
        });
    }

    private final AtomicInteger sequenceGenerator;


    public int getSequenceNumber() {
        // Starts at 1 for the first request and rises by one per call. The increment is atomic, so
        // concurrent adds get distinct numbers.
        return sequenceGenerator.incrementAndGet();
    }


    public void start() {
        // Stopping first lets start be called again without leaving the previous dispatchers
        // running alongside the new ones.
        stop();

        mCacheDispatcher = new CacheDispatcher(cacheQueue, networkQueue, cache, mDelivery);
        mCacheDispatcher.start();

        // One network dispatcher per slot, so the default constructor gives four, all reading the
        // same network queue.
        for (int i = 0; i < mDispatchers.length; i++) {
            NetworkDispatcher networkDispatcher = new NetworkDispatcher(networkQueue, network,
                    cache, mDelivery);
            mDispatchers[i] = networkDispatcher;
            networkDispatcher.start();
        }
    }


    public void stop() {
        if (mCacheDispatcher != null) {
            mCacheDispatcher.quit();
        }
        // Entries stay null until start has run, hence the check.
        for (NetworkDispatcher mDispatcher : mDispatchers) {
            if (mDispatcher != null) {
                mDispatcher.quit();
            }
        }
    }


    public <T> Request<T> add(Request<T> request) {

        // The request is linked to this queue and tracked before it is enqueued. This way, a
        // dispatcher that finishes it quickly still finds it in currentRequests to remove.
        request.setRequestQueue(this);
        synchronized (currentRequests) {
            currentRequests.add(request);
        }

        request.setSequenceNumber(getSequenceNumber());
        request.addMarker("add-to-queue");

        sendRequestEvent(request, RequestEvent.EVENT_ADD_TO_QUEUE);

        enqueueRequest(request);
        return request;
    }

    <T> void enqueueRequest(Request<T> request) {
        // Requests that do not cache skip the cache dispatcher entirely.
        if (!request.shouldCache()) {
            addToNetworkQueue(request);
            return;
        }

        cacheQueue.add(request);
    }

    <T> void addToNetworkQueue(Request<T> request) {
        networkQueue.add(request);
    }


    <T> void finish(Request<T> request) {
        synchronized (currentRequests) {
            currentRequests.remove(request);
        }

        // Listeners are called while their list's lock is held, so another thread cannot change
        // the list during the loop.
        synchronized (mResponseListeners) {
            for (ResponseListener listener : mResponseListeners) {
                listener.onResponse(request);
            }
        }

        sendRequestEvent(request, RequestEvent.EVENT_FINISHED);
    }

    @Deprecated
    public <T> void addResponseListener(ResponseListener<T> listener) {
        synchronized (mResponseListeners) {
            mResponseListeners.add(listener);
        }
    }

    @Deprecated
    public <T> void removeResponseListener(ResponseListener<T> listener) {
        synchronized (mResponseListeners) {
            mResponseListeners.remove(listener);
        }
    }

    public void addRequestFinishedListener(RequestFinishedListener listener) {
        synchronized (mRequestFinishedListeners) {
            mRequestFinishedListeners.add(listener);
        }
    }

    public void removeRequestFinishedListener(RequestFinishedListener listener) {
        synchronized (mRequestFinishedListeners) {
            mRequestFinishedListeners.remove(listener);
        }
    }



    void sendRequestEvent(Request<?> request, @RequestEvent int event) {
        synchronized (mRequestFinishedListeners) {
            // Callbacks run synchronously on the thread that raised the event.
            for (RequestFinishedListener listener : mRequestFinishedListeners) {
                listener.onRequestFinished(request, event);
            }
        }
    }

    public ResponseDelivery getResponseDelivery() {
        return mDelivery;
    }
}
