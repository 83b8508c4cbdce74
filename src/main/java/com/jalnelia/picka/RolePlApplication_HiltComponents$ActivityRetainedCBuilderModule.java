/*
 * Binds the retained component's builder to the generic ActivityRetainedComponentBuilder type that
 * callers request.
 */
package com.jalnelia.picka;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

abstract interface RolePlApplication_HiltComponents$ActivityRetainedCBuilderModule {
  ActivityRetainedComponentBuilder bind(
      RolePlApplication_HiltComponents$ActivityRetainedC.ActivityRetainedBuilder builder);
}
