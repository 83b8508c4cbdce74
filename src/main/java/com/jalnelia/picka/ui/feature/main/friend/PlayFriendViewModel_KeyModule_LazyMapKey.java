package com.jalnelia.picka.ui.feature.main.friend;

import app.friend.PlayFriendViewModel;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Key of the PlayFriendViewModel entry in the view model key set: the name of the class that the screens request.
 */
@IdentifierNameString
public final class PlayFriendViewModel_KeyModule_LazyMapKey {
  public static String lazyClassKeyName = "app.friend.PlayFriendViewModel";

  @KeepFieldType
  PlayFriendViewModel keepFieldType;
}
