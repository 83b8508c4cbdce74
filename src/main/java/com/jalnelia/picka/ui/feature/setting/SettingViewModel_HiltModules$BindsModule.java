/*
 * Binds SettingMenuViewModel as a ViewModel; it is abstract with a private constructor, so it
 * cannot be instantiated.
 */
package com.jalnelia.picka.ui.feature.setting;

import androidx.lifecycle.ViewModel;

public abstract class SettingViewModel_HiltModules$BindsModule {
  private SettingViewModel_HiltModules$BindsModule() {}

  public abstract ViewModel binds(SettingMenuViewModel vm);
}
