/*
 * Exposes ChatRoomListViewModel as a ViewModel through the abstract binds method; the private
 * constructor blocks outside instances and subclasses.
 */
package com.jalnelia.picka.ui.feature.main.home;

import androidx.lifecycle.ViewModel;

import app.home.room.ChatRoomListViewModel;


public abstract class PlayRoomViewModel_HiltModules$BindsModule {
    private PlayRoomViewModel_HiltModules$BindsModule() {}

    public abstract ViewModel binds(ChatRoomListViewModel vm);
}
