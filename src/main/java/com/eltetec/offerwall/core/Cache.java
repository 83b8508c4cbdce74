/*
 * Declares a keyed store of cached responses, plus the entry type that holds body bytes,
 * validators, timestamps and headers.
 */
package com.eltetec.offerwall.core;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public interface Cache {

    CacheEntry get(String key);

    void put(String key, CacheEntry entry);

    void initialize();

    void setFlag(String key, boolean flag);

    void clear();

    void remove(String key);

    class CacheEntry {
        public byte[] data;
        public String etag;
        public long serverDate;
        public long lastModified;
        public long ttl;
        public long softTtl;
        public Map<String, String> responseHeaders = Collections.emptyMap();
        public List<Header> allResponseHeaders;

        public boolean isExpired() {
            return isExpired(System.currentTimeMillis());
        }

        public boolean isSoftExpired() {
            return isSoftExpired(System.currentTimeMillis());
        }

        /**
         * ttl and softTtl are absolute times in epoch milliseconds, compared against the current
         * time. An entry whose ttl equals now is not yet expired.
         */
        boolean isExpired(long now) {
            return this.ttl < now;
        }

        boolean isSoftExpired(long now) {
            return this.softTtl < now;
        }
    }
}
