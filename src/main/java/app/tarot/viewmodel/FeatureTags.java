/*
 * Holds a mutable static TAG with the same value as FeatureTagsCompat's.
 */
package app.tarot.viewmodel;

public abstract class FeatureTags {

    public static String TAG = "fo.f";
}
