/*
 * Its static provide always returns true; the class cannot be instantiated.
 */
package com.jalnelia.picka.ui.feature.shop.freeproduct;

public final class FreeProductViewModel_HiltModules$KeyModule {
    private FreeProductViewModel_HiltModules$KeyModule() {}

    public static boolean provide() {
        return true;
    }
}
