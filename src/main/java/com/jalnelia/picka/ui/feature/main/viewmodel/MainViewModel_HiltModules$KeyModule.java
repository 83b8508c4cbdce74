package com.jalnelia.picka.ui.feature.main.viewmodel;

/**
 * Class that cannot be instantiated; its static provide always returns true.
 */
public final class MainViewModel_HiltModules$KeyModule {
  private MainViewModel_HiltModules$KeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
