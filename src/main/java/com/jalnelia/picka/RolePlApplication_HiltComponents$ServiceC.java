/*
 * Declares the service-scoped dependency graph, built from the singleton component's service
 * builder, so a service sees application bindings but none from activities.
 */
package com.jalnelia.picka;

import com.jalnelia.picka.service.PickaFirebaseMessagingService;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

import messaging.PickaMessagingInjector;

/**
 * Generated Hilt component Service.
 */
public abstract class RolePlApplication_HiltComponents$ServiceC implements
    PickaMessagingInjector,
    ServiceComponent,
    GeneratedComponent {
  /**
   * Fills the messaging service's injected fields when it is created.
   */
  @Override
  public abstract void injectPickaFirebaseMessagingService(PickaFirebaseMessagingService service);

  interface ServiceBuilder extends ServiceComponentBuilder {}
}
