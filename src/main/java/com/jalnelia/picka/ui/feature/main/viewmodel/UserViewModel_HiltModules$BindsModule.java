/*
 * Class that cannot be instantiated; binds declares an UserProfileViewModel as a ViewModel,
 * whatever the file name suggests.
 */
package com.jalnelia.picka.ui.feature.main.viewmodel;

import androidx.lifecycle.ViewModel;

import app.tarot.viewmodel.UserProfileViewModel;


public abstract class UserViewModel_HiltModules$BindsModule {
  private UserViewModel_HiltModules$BindsModule() {
  }

  public abstract ViewModel binds(UserProfileViewModel vm);
}
