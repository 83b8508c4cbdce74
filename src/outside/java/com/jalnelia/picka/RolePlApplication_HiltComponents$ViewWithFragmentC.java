package com.jalnelia.picka;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Generated Hilt component ViewWithFragment. No view of the app injects members, so it declares
 * no inject method.
 */
public abstract class RolePlApplication_HiltComponents$ViewWithFragmentC implements
    ViewWithFragmentComponent,
    GeneratedComponent {
  interface ViewWithFragmentBuilder extends ViewWithFragmentComponentBuilder {}
}
