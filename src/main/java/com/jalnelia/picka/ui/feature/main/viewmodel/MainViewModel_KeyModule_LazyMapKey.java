package com.jalnelia.picka.ui.feature.main.viewmodel;

import app.tarot.viewmodel.MainViewModel;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Key of the MainViewModel entry in the view model key set: the name of the class that the screens request.
 */
@IdentifierNameString
public final class MainViewModel_KeyModule_LazyMapKey {
  public static String lazyClassKeyName = "app.tarot.viewmodel.MainViewModel";

  @KeepFieldType
  MainViewModel keepFieldType;
}
