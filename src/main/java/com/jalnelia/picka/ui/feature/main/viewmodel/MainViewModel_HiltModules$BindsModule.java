/*
 * Abstract class that cannot be instantiated; its abstract binds method declares MainViewModel as
 * a ViewModel.
 */
package com.jalnelia.picka.ui.feature.main.viewmodel;

import androidx.lifecycle.ViewModel;

import app.tarot.viewmodel.MainViewModel;


public abstract class MainViewModel_HiltModules$BindsModule {
  private MainViewModel_HiltModules$BindsModule() {
  }

  public abstract ViewModel binds(MainViewModel vm);
}
