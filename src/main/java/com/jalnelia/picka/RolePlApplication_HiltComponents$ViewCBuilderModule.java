/*
 * Binds the view component's builder to the generic view builder type.
 */
package com.jalnelia.picka;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;

abstract interface RolePlApplication_HiltComponents$ViewCBuilderModule {
  ViewComponentBuilder bind(RolePlApplication_HiltComponents$ViewC.ViewBuilder builder);
}
