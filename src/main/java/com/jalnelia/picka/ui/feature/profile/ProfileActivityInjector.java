/*
 * Contract the activity component must meet so that ProfileActivity fields can be injected.
 */
package com.jalnelia.picka.ui.feature.profile;

public interface ProfileActivityInjector {
  void injectProfileActivity(ProfileActivity activity);
}
