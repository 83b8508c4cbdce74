/*
 * Holder that cannot be instantiated; its static provide() always returns true.
 */
package com.jalnelia.picka.ui.feature.lorvolin;

public final class SaveViewModel_HiltModules$KeyModule {
    private SaveViewModel_HiltModules$KeyModule() {}

    public static boolean provide() {
        return true;
    }
}
