/*
 * provide() returns a constant true, and the private constructor blocks instantiation.
 */
package com.jalnelia.picka.ui.feature.main.myinfo;

public final class CurrentInfoViewModel_HiltModules$KeyModule {
    private CurrentInfoViewModel_HiltModules$KeyModule() {}

    public static boolean provide() {
        return true;
    }
}
