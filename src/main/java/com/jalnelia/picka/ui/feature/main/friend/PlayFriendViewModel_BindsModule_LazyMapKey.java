package com.jalnelia.picka.ui.feature.main.friend;

import app.friend.PlayFriendViewModel;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Key of the PlayFriendViewModel entry in the view model map: the name of the class that the screens request.
 */
@IdentifierNameString
public final class PlayFriendViewModel_BindsModule_LazyMapKey {
  public static String lazyClassKeyName = "app.friend.PlayFriendViewModel";

  @KeepFieldType
  PlayFriendViewModel keepFieldType;
}
