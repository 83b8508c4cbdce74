package com.jalnelia.picka.ui.feature.companion.info;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Key of the PriviZaInfoViewModel entry in the view model map: the name of the class that the screens request.
 */
@IdentifierNameString
public final class PriviZaInfoViewModel_BindsModule_LazyMapKey {
  public static String lazyClassKeyName = "com.jalnelia.picka.ui.feature.companion.info.PriviZaInfoViewModel";

  @KeepFieldType
  PriviZaInfoViewModel keepFieldType;
}
