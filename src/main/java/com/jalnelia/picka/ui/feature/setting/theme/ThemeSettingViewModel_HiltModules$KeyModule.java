/*
 * Static-only holder whose provide() always returns true; the private constructor blocks
 * instances.
 */
package com.jalnelia.picka.ui.feature.setting.theme;

public final class ThemeSettingViewModel_HiltModules$KeyModule {
  private ThemeSettingViewModel_HiltModules$KeyModule() {}

  public static boolean provide() {
    return true;
  }
}
