/*
 * Declares an abstract binding that exposes a DisposableViewModel under the ViewModel type. The
 * private constructor means the class is never instantiated.
 */
package com.jalnelia.picka.ui.base;

import androidx.lifecycle.ViewModel;

import offerwall.DisposableViewModel;


public abstract class PickaViewModel_HiltModules$BindsModule {
  private PickaViewModel_HiltModules$BindsModule() {
  }

  public abstract ViewModel binds(DisposableViewModel vm);
}
