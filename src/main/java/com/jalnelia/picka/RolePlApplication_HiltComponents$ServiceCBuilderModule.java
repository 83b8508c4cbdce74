/*
 * Binds the service component's builder to the generic service builder type.
 */
package com.jalnelia.picka;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

abstract interface RolePlApplication_HiltComponents$ServiceCBuilderModule {
  ServiceComponentBuilder bind(RolePlApplication_HiltComponents$ServiceC.ServiceBuilder builder);
}
