package com.jalnelia.picka.ui.feature.main.viewmodel;

import app.tarot.viewmodel.UserProfileViewModel;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Key of the UserViewModel entry in the view model key set: the name of the class that the screens request.
 */
@IdentifierNameString
public final class UserViewModel_KeyModule_LazyMapKey {
  public static String lazyClassKeyName = "app.tarot.viewmodel.UserProfileViewModel";

  @KeepFieldType
  UserProfileViewModel keepFieldType;
}
