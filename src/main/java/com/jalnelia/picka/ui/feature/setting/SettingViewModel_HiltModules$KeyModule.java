/*
 * Static-only holder whose provide() always returns true; it cannot be instantiated.
 */
package com.jalnelia.picka.ui.feature.setting;

public final class SettingViewModel_HiltModules$KeyModule {
  private SettingViewModel_HiltModules$KeyModule() {}

  public static boolean provide() {
    return true;
  }
}
