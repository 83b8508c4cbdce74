/*
 * Binds the view-with-fragment builder to the generic ViewWithFragmentComponentBuilder type that
 * fragments use.
 */
package com.jalnelia.picka;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

abstract interface RolePlApplication_HiltComponents$ViewWithFragmentCBuilderModule {
  ViewWithFragmentComponentBuilder bind(
      RolePlApplication_HiltComponents$ViewWithFragmentC.ViewWithFragmentBuilder builder);
}
