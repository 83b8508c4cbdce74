/*
 * Adds Hilt injection to PlayActivity on top of PickaShopActivity, and PlayActivity must be the
 * subclass because inject casts this to it. The constructor registers a context-available listener
 * that calls inject. inject gets the activity component from the lazily built manager and calls
 * its PlayInjector method with the activity. onCreate stores the saved-state holder and sets the
 * ViewModel creation extras when the holder is invalid, and onDestroy clears the holder.
 */
package com.jalnelia.picka.ui.feature.play;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.picka.ui.base.PickaShopActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PlayActivity extends PickaShopActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile, so the double-checked creation in getComponentManager publishes a fully built
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector call, so injection happens at most once per instance.
   */
  private boolean injected = false;

  private SavedStateHandleHolder savedComponentManager;

  Hilt_PlayActivity() {
    setupContextListener();
  }

  /**
   * Runs after super.onCreate. Extras are set only when the holder reports invalid.
   */
  private void restoreComponentState() {
    savedComponentManager = getComponentManager().getSavedStateHandleHolder();
    if (savedComponentManager.isInvalid()) {
      savedComponentManager.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  private void setupContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((PlayInjector) generatedComponent()).injectPlayActivity(((PlayActivity) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt-bound ViewModels come from the component, and every other ViewModel comes from the
    // superclass factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    restoreComponentState();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The holder is null when restoreComponentState never ran.
    if (savedComponentManager != null) {
      savedComponentManager.clear();
    }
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
}
