/*
 * Its static provide method always returns true, and the private constructor blocks instantiation.
 */
package com.jalnelia.picka.ui.base;

public final class PickaViewModel_HiltModules$KeyModule {
  private PickaViewModel_HiltModules$KeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
