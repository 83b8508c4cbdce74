package com.jalnelia.picka.ui.feature.splash;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Key of the PromotionViewModel entry in the view model key set: the name of the class that the screens request.
 */
@IdentifierNameString
public final class PromotionViewModel_KeyModule_LazyMapKey {
  public static String lazyClassKeyName = "com.jalnelia.picka.ui.feature.splash.PromotionViewModel";

  @KeepFieldType
  PromotionViewModel keepFieldType;
}
