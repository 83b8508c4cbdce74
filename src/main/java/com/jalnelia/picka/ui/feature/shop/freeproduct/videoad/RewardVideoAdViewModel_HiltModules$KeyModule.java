/*
 * Its static provide always returns true; the private constructor keeps this class from being
 * instantiated.
 */
package com.jalnelia.picka.ui.feature.shop.freeproduct.videoad;

public final class RewardVideoAdViewModel_HiltModules$KeyModule {
    private RewardVideoAdViewModel_HiltModules$KeyModule() {}

    public static boolean provide() {
        return true;
    }
}
