/*
 * Contract the activity component must meet so that SettingActivity fields can be injected.
 */
package com.jalnelia.picka.ui.feature.setting;

public interface SettingActivityInjector {
  void injectSettingActivity(SettingActivity activity);
}
