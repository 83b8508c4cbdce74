package com.jalnelia.picka.ui.base;

import offerwall.DisposableViewModel;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Key of the PickaViewModel entry in the view model map: the name of the class that the screens request.
 */
@IdentifierNameString
public final class PickaViewModel_BindsModule_LazyMapKey {
  public static String lazyClassKeyName = "offerwall.DisposableViewModel";

  @KeepFieldType
  DisposableViewModel keepFieldType;
}
