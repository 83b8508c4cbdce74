/*
 * Exposes PlayFriendViewModel as a ViewModel through the abstract binds method; the private
 * constructor blocks outside instances and subclasses.
 */
package com.jalnelia.picka.ui.feature.main.friend;

import androidx.lifecycle.ViewModel;

import app.friend.PlayFriendViewModel;


public abstract class PlayFriendViewModel_HiltModules$BindsModule {
    private PlayFriendViewModel_HiltModules$BindsModule() {}

    public abstract ViewModel binds(PlayFriendViewModel vm);
}
