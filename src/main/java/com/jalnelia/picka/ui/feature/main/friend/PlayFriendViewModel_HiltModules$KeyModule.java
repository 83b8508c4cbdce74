/*
 * provide() returns a constant true, and the private constructor blocks instantiation.
 */
package com.jalnelia.picka.ui.feature.main.friend;

public final class PlayFriendViewModel_HiltModules$KeyModule {
    private PlayFriendViewModel_HiltModules$KeyModule() {}

    public static boolean provide() {
        return true;
    }
}
