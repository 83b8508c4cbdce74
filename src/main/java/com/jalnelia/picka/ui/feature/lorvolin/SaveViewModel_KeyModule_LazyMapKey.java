package com.jalnelia.picka.ui.feature.lorvolin;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Key of the LorvoLinViewModel entry in the view model key set: the name of the class that the screens request.
 */
@IdentifierNameString
public final class SaveViewModel_KeyModule_LazyMapKey {
  public static String lazyClassKeyName = "com.jalnelia.picka.ui.feature.lorvolin.LorvoLinViewModel";

  @KeepFieldType
  LorvoLinViewModel keepFieldType;
}
