/*
 * provide() returns a constant true, and the private constructor blocks instantiation.
 */
package com.jalnelia.picka.ui.feature.main.home;

public final class PlayRoomViewModel_HiltModules$KeyModule {
    private PlayRoomViewModel_HiltModules$KeyModule() {}

    public static boolean provide() {
        return true;
    }
}
