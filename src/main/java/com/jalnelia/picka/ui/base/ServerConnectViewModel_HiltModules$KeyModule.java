/*
 * Offers a static provide method that returns true unconditionally, and the class cannot be
 * instantiated.
 */
package com.jalnelia.picka.ui.base;

public final class ServerConnectViewModel_HiltModules$KeyModule {
  private ServerConnectViewModel_HiltModules$KeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
