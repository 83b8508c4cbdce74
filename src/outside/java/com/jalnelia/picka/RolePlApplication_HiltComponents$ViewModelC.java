package com.jalnelia.picka;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;

/**
 * Generated Hilt component ViewModel. One is built for each view model that HiltViewModelFactory
 * creates; it hands out the providers keyed by view model class.
 */
public abstract class RolePlApplication_HiltComponents$ViewModelC implements
    ViewModelComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    GeneratedComponent {
  @Override
  public abstract Map getHiltViewModelMap();

  @Override
  public abstract Map getHiltViewModelAssistedMap();

  interface ViewModelBuilder extends ViewModelComponentBuilder {}
}
