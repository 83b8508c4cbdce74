package com.jalnelia.picka.ui.feature.setting;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Key of the SettingViewModel entry in the view model key set: the name of the class that the screens request.
 */
@IdentifierNameString
public final class SettingViewModel_KeyModule_LazyMapKey {
  public static String lazyClassKeyName = "com.jalnelia.picka.ui.feature.setting.SettingMenuViewModel";

  @KeepFieldType
  SettingMenuViewModel keepFieldType;
}
