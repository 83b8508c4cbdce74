/*
 * Holds a mutable static TAG with the same value as CacheTagsCompat's.
 */
package app.tarot.viewmodel;

public abstract class CacheTags {

    public static String TAG = "fo.c";
}
