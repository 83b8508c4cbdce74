package com.jalnelia.picka.ui.feature.setting.theme;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Key of the ThemeSettingViewModel entry in the view model map: the name of the class that the screens request.
 */
@IdentifierNameString
public final class ThemeSettingViewModel_BindsModule_LazyMapKey {
  public static String lazyClassKeyName = "com.jalnelia.picka.ui.feature.setting.theme.ThemeSettingViewModel";

  @KeepFieldType
  ThemeSettingViewModel keepFieldType;
}
