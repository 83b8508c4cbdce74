/*
 * ViewModel scope whose maps let HiltViewModelFactory find how to build each requested ViewModel
 * class.
 */
package com.jalnelia.picka;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;

/**
 *  ViewModel lifecycle component.
 */
public abstract class RolePlApplication_HiltComponents$ViewModelC implements ViewModelComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
  /**
   * Entries for ViewModels built with assisted injection, which need extra creation-time
   * arguments.
   */
  @Override
  public abstract Map getHiltViewModelAssistedMap();

  @Override
  public abstract Map getHiltViewModelMap();

  interface ViewModelBuilder extends ViewModelComponentBuilder {}
}
