package com.jalnelia.picka.ui.feature.tortetro;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Key of the TorteTroViewModel entry in the view model key set: the name of the class that the screens request.
 */
@IdentifierNameString
public final class TorteTroViewModel_KeyModule_LazyMapKey {
  public static String lazyClassKeyName = "com.jalnelia.picka.ui.feature.tortetro.TorteTroViewModel";

  @KeepFieldType
  TorteTroViewModel keepFieldType;
}
