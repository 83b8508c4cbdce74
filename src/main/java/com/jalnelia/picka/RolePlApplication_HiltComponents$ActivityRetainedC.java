/*
 * Declares the graph that outlives configuration changes: one per logical activity, parent of each
 * activity component recreated after a rotation.
 */
package com.jalnelia.picka;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 *  ActivityRetained lifecycle component.
 */
public abstract class RolePlApplication_HiltComponents$ActivityRetainedC implements ActivityRetainedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    GeneratedComponent {
  /**
   * Each activity component, including one rebuilt after rotation, comes from here and so shares
   * this retained scope.
   */
  @Override
  public abstract ActivityComponentBuilder activityComponentBuilder();

  /**
   * Lets retained objects register cleanup that runs when the activity finishes for good.
   */
  @Override
  public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();

  interface ActivityRetainedBuilder extends ActivityRetainedComponentBuilder {}
}
