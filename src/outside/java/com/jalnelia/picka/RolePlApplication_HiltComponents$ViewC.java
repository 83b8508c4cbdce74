package com.jalnelia.picka;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Generated Hilt component View. No view of the app injects members, so it declares no inject
 * method.
 */
public abstract class RolePlApplication_HiltComponents$ViewC implements
    ViewComponent,
    GeneratedComponent {
  interface ViewBuilder extends ViewComponentBuilder {}
}
