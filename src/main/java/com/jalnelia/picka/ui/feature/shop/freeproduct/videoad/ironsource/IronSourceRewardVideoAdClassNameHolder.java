package com.jalnelia.picka.ui.feature.shop.freeproduct.videoad.ironsource;

/**
 * Holds the same string as IronSourceRewardVideoAdClassName, and the field is mutable.
 */
public abstract class IronSourceRewardVideoAdClassNameHolder {
    // Fully qualified name of the bound view model class, used as its map key.
    public static String className = "com.jalnelia.picka.ui.feature.shop.freeproduct.videoad.ironsource.k";
}
