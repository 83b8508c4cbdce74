/*
 * Holds a mutable static TAG with the same value as CacheTags's.
 */
package app.tarot.viewmodel;

public abstract class CacheTagsCompat {

    public static String TAG = "fo.c";
}
