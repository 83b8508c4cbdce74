package com.jalnelia.picka.ui.feature.shop.freeproduct;

import app.freeproduct.FreeProductViewModel;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Key of the FreeProductViewModel entry in the view model map: the name of the class that the screens request.
 */
@IdentifierNameString
public final class FreeProductViewModel_BindsModule_LazyMapKey {
  public static String lazyClassKeyName = "app.freeproduct.FreeProductViewModel";

  @KeepFieldType
  FreeProductViewModel keepFieldType;
}
