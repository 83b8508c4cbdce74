/*
 * provide() always returns true; the private constructor keeps the class uninstantiable.
 */
package com.jalnelia.picka.ui.feature.tortetro;

public final class TorteTroViewModel_HiltModules$KeyModule {
    private TorteTroViewModel_HiltModules$KeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
