/*
 * Holds a singleton instance and a shared static map that keeps insertion order.
 */
package com.fyber.offerwall;

import java.util.LinkedHashMap;

public final class MapRegistry {

    public static final MapRegistry INSTANCE = new MapRegistry();

    public static final LinkedHashMap registry = new LinkedHashMap<>();

}
