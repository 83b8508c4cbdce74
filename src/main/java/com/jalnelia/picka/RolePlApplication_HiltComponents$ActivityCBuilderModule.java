/*
 * Binds the activity component's builder to Hilt's generic activity builder type.
 */
package com.jalnelia.picka;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

abstract interface RolePlApplication_HiltComponents$ActivityCBuilderModule {
  ActivityComponentBuilder bind(RolePlApplication_HiltComponents$ActivityC.ActivityBuilder builder);
}
