package com.jalnelia.picka.ui.feature.main.home;

import app.home.room.ChatRoomListViewModel;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Key of the PlayRoomViewModel entry in the view model map: the name of the class that the screens request.
 */
@IdentifierNameString
public final class PlayRoomViewModel_BindsModule_LazyMapKey {
  public static String lazyClassKeyName = "app.home.room.ChatRoomListViewModel";

  @KeepFieldType
  ChatRoomListViewModel keepFieldType;
}
