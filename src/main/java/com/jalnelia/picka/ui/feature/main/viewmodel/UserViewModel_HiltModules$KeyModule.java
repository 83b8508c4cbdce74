package com.jalnelia.picka.ui.feature.main.viewmodel;

/**
 * Uninstantiable class whose only method, provide, returns the constant true.
 */
public final class UserViewModel_HiltModules$KeyModule {
  private UserViewModel_HiltModules$KeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
