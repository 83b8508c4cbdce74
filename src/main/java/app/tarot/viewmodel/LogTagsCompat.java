/*
 * Holds a mutable static TAG with the same value as LogTags's.
 */
package app.tarot.viewmodel;

public abstract class LogTagsCompat {

    public static String TAG = "fo.l";
}
