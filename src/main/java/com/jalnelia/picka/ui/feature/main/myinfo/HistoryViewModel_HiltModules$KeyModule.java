/*
 * provide() returns a constant true, and the private constructor blocks instantiation.
 */
package com.jalnelia.picka.ui.feature.main.myinfo;

public final class HistoryViewModel_HiltModules$KeyModule {
    private HistoryViewModel_HiltModules$KeyModule() {}

    public static boolean provide() {
        return true;
    }
}
