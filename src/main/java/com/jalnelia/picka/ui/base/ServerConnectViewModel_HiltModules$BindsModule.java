package com.jalnelia.picka.ui.base;

import androidx.lifecycle.ViewModel;

import offerwall.ServerConnectViewModel;


public abstract class ServerConnectViewModel_HiltModules$BindsModule {
  /**
   * A private constructor keeps this abstract type from being subclassed elsewhere.
   */
  private ServerConnectViewModel_HiltModules$BindsModule() {
  }

  /**
   * Takes a ServerConnectViewModel and exposes it under the ViewModel type.
   */
  public abstract ViewModel binds(ServerConnectViewModel vm);
}
