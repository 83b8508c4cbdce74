/*
 * Abstract binding that exposes a PriviZaInfoViewModel under the ViewModel type. The private
 * constructor blocks instantiation.
 */
package com.jalnelia.picka.ui.feature.companion.info;

import androidx.lifecycle.ViewModel;

public abstract class PriviZaInfoViewModel_HiltModules$BindsModule {
  private PriviZaInfoViewModel_HiltModules$BindsModule() {
  }

  public abstract ViewModel binds(PriviZaInfoViewModel vm);
}
