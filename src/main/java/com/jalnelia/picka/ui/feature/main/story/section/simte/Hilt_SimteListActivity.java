/*
 * Supplies Hilt injection for SimteListActivity, the subclass that inject casts this to. The
 * constructor adds an on-context-available listener whose only job is to call inject. inject
 * builds the activity component once, through double-checked locking in getComponentManager, then
 * has the component, viewed as SimteListInjector, inject the activity. onCreate runs super first
 * and then prepares the component's saved-state holder with creation extras if it is invalid.
 * onDestroy clears the holder after super.onDestroy.
 */
package com.jalnelia.picka.ui.feature.main.story.section.simte;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.picka.ui.base.PickaActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SimteListActivity extends PickaActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that readers outside the lock never see a partly built manager.
   */
  private volatile ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Flipped to true before injecting, so that repeated inject calls are ignored.
   */
  private boolean injected = false;
  private SavedStateHandleHolder savedComponentManager;

  Hilt_SimteListActivity() {
    setupContextListener();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory handles injected ViewModels and delegates the rest to the factory
    // from the superclass.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  private void setupContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  private void restoreComponentState() {
    savedComponentManager = getComponentManager().getSavedStateHandleHolder();
    // Extras are set only on an invalid holder; a valid one is left unchanged.
    if (savedComponentManager.isInvalid()) {
      savedComponentManager.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    restoreComponentState();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The holder is null if restoreComponentState was never reached.
    if (savedComponentManager != null) {
      savedComponentManager.clear();
    }
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((SimteListInjector) generatedComponent()).injectSimteListActivity(((SimteListActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
