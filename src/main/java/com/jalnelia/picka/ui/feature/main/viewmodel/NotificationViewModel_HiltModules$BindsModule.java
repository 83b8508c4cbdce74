/*
 * Uninstantiable abstract holder whose binds method takes a NotificationViewModel and returns it
 * typed as a ViewModel.
 */
package com.jalnelia.picka.ui.feature.main.viewmodel;

import androidx.lifecycle.ViewModel;

import app.tarot.viewmodel.NotificationViewModel;


public abstract class NotificationViewModel_HiltModules$BindsModule {
  private NotificationViewModel_HiltModules$BindsModule() {
  }

  public abstract ViewModel binds(NotificationViewModel vm);
}
