/*
 * Holds a mutable static TAG with the same value as LogTagsCompat's.
 */
package app.tarot.viewmodel;

public abstract class LogTags {

    public static String TAG = "fo.l";
}
