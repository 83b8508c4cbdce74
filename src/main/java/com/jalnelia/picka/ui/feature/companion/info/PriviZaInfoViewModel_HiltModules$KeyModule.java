/*
 * Has a static provide method that returns true, and it cannot be instantiated from outside.
 */
package com.jalnelia.picka.ui.feature.companion.info;

public final class PriviZaInfoViewModel_HiltModules$KeyModule {
  private PriviZaInfoViewModel_HiltModules$KeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
