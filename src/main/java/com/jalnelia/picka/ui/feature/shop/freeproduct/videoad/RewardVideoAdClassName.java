package com.jalnelia.picka.ui.feature.shop.freeproduct.videoad;

/**
 * Holds the same string as RewardVideoAdClassNameHolder, and the field is mutable.
 */
public abstract class RewardVideoAdClassName {
    // Fully qualified name of the bound view model class, used as its map key.
    public static String className = "com.jalnelia.picka.ui.feature.shop.freeproduct.videoad.n";
}
