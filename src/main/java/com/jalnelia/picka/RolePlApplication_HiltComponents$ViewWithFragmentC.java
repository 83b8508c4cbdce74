/*
 * Dependency scope for views that ask for fragment bindings; its builder gives each such view a
 * component under its fragment's.
 */
package com.jalnelia.picka;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

public abstract class RolePlApplication_HiltComponents$ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
  interface ViewWithFragmentBuilder extends ViewWithFragmentComponentBuilder {}
}
