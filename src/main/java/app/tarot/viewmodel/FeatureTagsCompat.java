/*
 * Holds a mutable static TAG with the same value as FeatureTags's.
 */
package app.tarot.viewmodel;

public abstract class FeatureTagsCompat {

    public static String TAG = "fo.f";
}
