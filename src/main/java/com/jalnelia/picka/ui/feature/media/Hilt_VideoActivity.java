/*
 * Brings Hilt injection to VideoActivity, which must extend this class because inject casts this
 * to VideoActivity. A listener added in the constructor calls inject once a context is available.
 * inject gets the activity component through a lazily created, lock-guarded manager and asks it,
 * as a VideoInjector, to inject the activity. After super.onCreate, the component's saved-state
 * holder is kept and given the default creation extras when it is invalid. onDestroy clears the
 * holder again.
 */
package com.jalnelia.picka.ui.feature.media;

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

public abstract class Hilt_VideoActivity extends PickaActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile for the double-checked creation in getComponentManager, so other threads see a
   * complete manager.
   */
  private volatile ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Guards inject, so the component is asked to inject this instance only once.
   */
  private boolean injected = false;
  private SavedStateHandleHolder savedComponentManager;

  Hilt_VideoActivity() {
    setupContextListener();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory serves the ViewModels the component provides and forwards all others to the
    // superclass factory.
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
    // A holder that reports valid keeps its current extras.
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
    // Null if onCreate stopped before restoreComponentState.
    if (savedComponentManager != null) {
      savedComponentManager.clear();
    }
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((VideoInjector) generatedComponent()).injectVideoActivity(((VideoActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
