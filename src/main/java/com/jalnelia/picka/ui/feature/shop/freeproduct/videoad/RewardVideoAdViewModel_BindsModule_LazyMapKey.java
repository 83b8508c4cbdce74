package com.jalnelia.picka.ui.feature.shop.freeproduct.videoad;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Key of the RewardVideoAdViewModel entry in the view model map: the name of the class that the screens request.
 */
@IdentifierNameString
public final class RewardVideoAdViewModel_BindsModule_LazyMapKey {
  public static String lazyClassKeyName = "com.jalnelia.picka.ui.feature.shop.freeproduct.videoad.VideoAdViewModel";

  @KeepFieldType
  VideoAdViewModel keepFieldType;
}
