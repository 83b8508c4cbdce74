/*
 * Binds ThemeSettingViewModel as a ViewModel; it is abstract with a private constructor, so it
 * cannot be instantiated.
 */
package com.jalnelia.picka.ui.feature.setting.theme;

import androidx.lifecycle.ViewModel;

public abstract class ThemeSettingViewModel_HiltModules$BindsModule {
  private ThemeSettingViewModel_HiltModules$BindsModule() {}

  public abstract ViewModel binds(ThemeSettingViewModel vm);
}
