/*
 * Binds the ViewModel component's builder to the generic ViewModel builder type.
 */
package com.jalnelia.picka;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

abstract interface RolePlApplication_HiltComponents$ViewModelCBuilderModule {
  ViewModelComponentBuilder bind(RolePlApplication_HiltComponents$ViewModelC.ViewModelBuilder builder);
}
