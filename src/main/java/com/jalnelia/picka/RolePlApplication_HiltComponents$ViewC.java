/*
 * Dependency scope for views inside an activity; it sees activity bindings but none from
 * fragments.
 */
package com.jalnelia.picka;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

public abstract class RolePlApplication_HiltComponents$ViewC implements ViewComponent, GeneratedComponent {
  interface ViewBuilder extends ViewComponentBuilder {}
}
