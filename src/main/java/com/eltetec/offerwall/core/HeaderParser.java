/*
 * Turns a response's header map into a cache entry, and reads dates and the charset from headers.
 * parseCacheHeaders reads Date, Cache-Control, Expires, Last-Modified and ETag in one pass. It
 * derives a soft and a hard expiry time and stores them with the body and headers. All date
 * reading goes through parseDateAsEpoch and newRfc1123Formatter. The parseCharset overloads are
 * separate from the cache path and look only at Content-Type. No state is shared between calls,
 * and each date call builds its own formatter.
 */
package com.eltetec.offerwall.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Reads the charset and the cache rules (Date, Cache-Control, Expires, Last-Modified, ETag) out
 * of response headers.
 */
public class HeaderParser {
    /**
     * Used only by the one-argument parseCharset when Content-Type names no charset.
     */
    private static final String DEFAULT_CONTENT_CHARSET = "ISO-8859-1";
    /**
     * The zzz field accepts a zone name in the input, so a date sent with a zone other than GMT
     * still parses to the right instant.
     */
    private static final String RFC1123_PARSE_FORMAT = "EEE, dd MMM yyyy HH:mm:ss zzz";
    /**
     * Writes the literal text GMT, which matches because newRfc1123Formatter sets the formatter's
     * zone to GMT.
     */
    private static final String RFC1123_OUTPUT_FORMAT = "EEE, dd MMM yyyy HH:mm:ss 'GMT'";

    /**
     * The cache entry for a response, or null when the response must not be cached.
     */
    public static Cache.CacheEntry parseCacheHeaders(NetworkResponse response) {
        // Taken once so that both expiry times count from the same instant; the expiries are
        // device-clock times, not server times.
        long now = System.currentTimeMillis();
        Map<String, String> headers = response.headers;
        if (headers == null) {
            return null;
        }

        // Zero means the header was absent or unreadable, since parseDateAsEpoch also returns 0 on
        // failure.
        long serverDate = 0;
        long lastModified = 0;
        long serverExpires = 0;
        long softExpire;
        long finalExpire;
        long maxAge = 0;
        long staleWhileRevalidate = 0;
        boolean hasCacheControl = false;
        boolean mustRevalidate = false;

        String headerValue = headers.get("Date");
        if (headerValue != null) {
            serverDate = parseDateAsEpoch(headerValue);
        }

        headerValue = headers.get("Cache-Control");
        if (headerValue != null) {
            hasCacheControl = true;
            // Tokens are trimmed but compared case-sensitively, so a directive written as No-Cache
            // is not matched.
            String[] tokens = headerValue.split(",", 0);
            for (String raw : tokens) {
                String token = raw.trim();
                // Either directive stops parsing at once and leaves the whole response uncached,
                // whatever else the header holds.
                if (token.equals("no-cache") || token.equals("no-store")) {
                    return null;
                } else if (token.startsWith("max-age=")) {
                    try {
                        // 8 is the length of max-age=; a non-numeric value is ignored and leaves
                        // maxAge at 0 or at an earlier value.
                        maxAge = Long.parseLong(token.substring(8));
                    } catch (Exception ignored) {
                    }
                } else if (token.startsWith("stale-while-revalidate=")) {
                    try {
                        // 23 is the length of stale-while-revalidate=; a bad value is ignored in
                        // the same way.
                        staleWhileRevalidate = Long.parseLong(token.substring(23));
                    } catch (Exception ignored) {
                    }
                } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                    mustRevalidate = true;
                }
            }
        }

        headerValue = headers.get("Expires");
        if (headerValue != null) {
            serverExpires = parseDateAsEpoch(headerValue);
        }

        headerValue = headers.get("Last-Modified");
        if (headerValue != null) {
            lastModified = parseDateAsEpoch(headerValue);
        }

        String serverEtag = headers.get("ETag");

        // Cache-Control wins over Expires.
        if (hasCacheControl) {
            // Example: max-age=60 with stale-while-revalidate=30 gives softExpire now+60000 and
            // finalExpire now+90000; with must-revalidate both are now+60000. A Cache-Control
            // header without max-age gives softExpire = now, so the entry is stale at once.
            softExpire = now + maxAge * 1000;
            finalExpire = mustRevalidate ? softExpire : softExpire + staleWhileRevalidate * 1000;
        } else if (serverDate > 0 && serverExpires >= serverDate) {
            softExpire = now + (serverExpires - serverDate);
            finalExpire = softExpire;
        } else {
            // With no usable rule both times are 0, so the entry is already expired but is still
            // built and returned.
            softExpire = 0;
            finalExpire = 0;
        }

        Cache.CacheEntry entry = new Cache.CacheEntry();
        entry.data = response.data;
        entry.etag = serverEtag;
        entry.softTtl = softExpire;
        entry.ttl = finalExpire;
        entry.serverDate = serverDate;
        entry.lastModified = lastModified;
        // Stores a reference to the map, not a copy.
        entry.responseHeaders = headers;
        entry.allResponseHeaders = response.allHeaders;
        return entry;
    }

    /**
     * An RFC 1123 date as epoch milliseconds; 0 when it cannot be read.
     */
    public static long parseDateAsEpoch(String dateStr) {
        try {
            return newRfc1123Formatter(RFC1123_PARSE_FORMAT).parse(dateStr).getTime();
        } catch (ParseException e) {
            // These two values are logged only at debug level; any other unreadable string goes to
            // ErrorLog. Both paths return 0.
            if ("0".equals(dateStr) || "-1".equals(dateStr)) {
                Logger.debug("HeaderParser", "Unable to parse dateStr: " + dateStr);
            } else {
                ErrorLog.error(e, "Unable to parse dateStr: %s, falling back to 0", dateStr);
            }
            return 0;
        }
    }

    /**
     * The inverse of parseDateAsEpoch in GMT; for example, epoch 0 gives Thu, 01 Jan 1970 00:00:00
     * GMT.
     */
    public static String formatEpochAsRfc1123(long epoch) {
        return newRfc1123Formatter(RFC1123_OUTPUT_FORMAT).format(new Date(epoch));
    }

    /**
     * A new formatter per call means no SimpleDateFormat, which is not thread-safe, is shared
     * across threads; Locale.US keeps the day and month names in English on any device locale.
     */
    private static SimpleDateFormat newRfc1123Formatter(String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        return formatter;
    }

    /**
     * The charset named in Content-Type, or defaultCharset when none is named.
     */
    public static String parseCharset(Map<String, String> headers, String defaultCharset) {
        if (headers == null) {
            return defaultCharset;
        }
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            // Index 0 is the media type and is skipped. Example: text/html; charset=UTF-8 splits
            // into text/html and " charset=UTF-8", whose trimmed pair yields UTF-8.
            String[] params = contentType.split(";", 0);
            for (int i = 1; i < params.length; i++) {
                String[] pair = params[i].trim().split("=", 0);
                // The name is matched case-sensitively, spaces around = make the name fail to
                // match, and a quoted value is returned with its quotes.
                if (pair.length == 2 && pair[0].equals("charset")) {
                    return pair[1];
                }
            }
        }
        return defaultCharset;
    }

    public static String parseCharset(Map<String, String> headers) {
        return parseCharset(headers, DEFAULT_CONTENT_CHARSET);
    }
}
