/*
 * Builds conditional-request headers for revalidating a cached entry. A null entry gives an empty
 * map; otherwise a non-null etag and a positive lastModified each add one header.
 */
package com.eltetec.offerwall.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Conditional-request headers for a cached entry (If-None-Match, If-Modified-Since).
 */
public class CacheHeaderUtil {
    public static Map<String, String> getCacheHeaders(Cache.CacheEntry entry) {
        if (entry == null) {
            return Collections.emptyMap();
        }
        Map<String, String> headers = new HashMap<>();
        if (entry.etag != null) {
            headers.put("If-None-Match", entry.etag);
        }
        // Zero or a negative value counts as unknown and adds no header. For example, lastModified
        // 0 with an etag yields only If-None-Match.
        if (entry.lastModified > 0) {
            headers.put("If-Modified-Since", HeaderParser.formatEpochAsRfc1123(entry.lastModified));
        }
        return headers;
    }
}
