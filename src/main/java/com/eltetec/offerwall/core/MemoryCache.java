package com.eltetec.offerwall.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Cache of the request queue kept in memory, holding at most maxBytes of response data; the
 * least recently used entries go first.
 */
public class MemoryCache implements Cache {
    private static final int DEFAULT_MAX_BYTES = 1024 * 1024;

    private final LinkedHashMap<String, CacheEntry> entries = new LinkedHashMap<>(16, .75f, true);
    private final int maxBytes;
    private long totalBytes;

    public MemoryCache() {
        this(DEFAULT_MAX_BYTES);
    }

    public MemoryCache(int maxBytes) {
        this.maxBytes = maxBytes;
    }

    @Override
    public synchronized CacheEntry get(String key) {
        return entries.get(key);
    }

    @Override
    public synchronized void put(String key, CacheEntry entry) {
        int size = entry.data != null ? entry.data.length : 0;
        if (size > maxBytes) {
            return;
        }
        remove(key);
        entries.put(key, entry);
        totalBytes += size;
        trim();
    }

    @Override
    public void initialize() {
        // Nothing to load: the cache starts empty.
    }

    /**
     * Marks an entry stale so that it is refreshed; with flag set it is expired at once.
     */
    @Override
    public synchronized void setFlag(String key, boolean flag) {
        CacheEntry entry = entries.get(key);
        if (entry != null) {
            entry.softTtl = 0;
            if (flag) {
                entry.ttl = 0;
            }
        }
    }

    @Override
    public synchronized void clear() {
        entries.clear();
        totalBytes = 0;
    }

    @Override
    public synchronized void remove(String key) {
        CacheEntry removed = entries.remove(key);
        if (removed != null && removed.data != null) {
            totalBytes -= removed.data.length;
        }
    }

    private void trim() {
        java.util.Iterator<Map.Entry<String, CacheEntry>> iterator = entries.entrySet().iterator();
        while (totalBytes > maxBytes && iterator.hasNext()) {
            CacheEntry entry = iterator.next().getValue();
            if (entry.data != null) {
                totalBytes -= entry.data.length;
            }
            iterator.remove();
        }
    }
}
