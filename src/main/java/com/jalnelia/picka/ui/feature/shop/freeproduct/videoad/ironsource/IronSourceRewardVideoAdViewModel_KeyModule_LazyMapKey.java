package com.jalnelia.picka.ui.feature.shop.freeproduct.videoad.ironsource;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Key of the IronSourceRewardVideoAdViewModel entry in the view model key set: the name of the class that the screens request.
 */
@IdentifierNameString
public final class IronSourceRewardVideoAdViewModel_KeyModule_LazyMapKey {
  public static String lazyClassKeyName = "com.jalnelia.picka.ui.feature.shop.freeproduct.videoad.ironsource.IronSourceViewModel";

  @KeepFieldType
  IronSourceViewModel keepFieldType;
}
