/*
 * Binds the fragment component's builder to Hilt's generic fragment builder type.
 */
package com.jalnelia.picka;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

abstract interface RolePlApplication_HiltComponents$FragmentCBuilderModule {
  FragmentComponentBuilder bind(RolePlApplication_HiltComponents$FragmentC.FragmentBuilder builder);
}
