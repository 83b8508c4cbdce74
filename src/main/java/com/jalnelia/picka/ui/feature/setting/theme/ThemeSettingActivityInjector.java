/*
 * Contract the activity component must meet so that ThemeSettingActivity fields can be injected.
 */
package com.jalnelia.picka.ui.feature.setting.theme;

public interface ThemeSettingActivityInjector {
  void injectThemeSettingActivity(ThemeSettingActivity activity);
}
