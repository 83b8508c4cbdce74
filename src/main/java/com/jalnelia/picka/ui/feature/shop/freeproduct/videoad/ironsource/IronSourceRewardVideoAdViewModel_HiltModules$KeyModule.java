/*
 * Exposes a static provide that always returns true; the class itself cannot be instantiated.
 */
package com.jalnelia.picka.ui.feature.shop.freeproduct.videoad.ironsource;

public final class IronSourceRewardVideoAdViewModel_HiltModules$KeyModule {
    private IronSourceRewardVideoAdViewModel_HiltModules$KeyModule() {}

    public static boolean provide() {
        return true;
    }
}
