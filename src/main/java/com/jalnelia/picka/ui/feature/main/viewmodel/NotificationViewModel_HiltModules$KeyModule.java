package com.jalnelia.picka.ui.feature.main.viewmodel;

/**
 * Holds only a static provide method that returns true; the private constructor blocks instances.
 */
public final class NotificationViewModel_HiltModules$KeyModule {
  private NotificationViewModel_HiltModules$KeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
