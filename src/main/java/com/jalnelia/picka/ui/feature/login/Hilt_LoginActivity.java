/*
 * Gives LoginActivity its dependency injection on top of PickaAuthActivity. The constructor
 * registers a context-available listener; when it fires, the component from the lazily built
 * ActivityComponentManager is cast to LoginActivityInjector and injects the activity. onCreate,
 * after super.onCreate, takes the manager's SavedStateHandleHolder and gives it default ViewModel
 * creation extras when invalid. onDestroy clears that holder. The one manager is shared by
 * generatedComponent, the holder setup and injection.
 */
package com.jalnelia.picka.ui.feature.login;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_LoginActivity extends PickaAuthActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so a non-null value read outside the lock refers to a fully built manager.
   */
  private volatile ActivityComponentManager componentManagerInstance;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder componentManager;

  /**
   * Flipped before injecting, so repeat calls to injectActivity do nothing.
   */
  private boolean injected = false;

  Hilt_LoginActivity() {
    super();
    // Registered in the constructor so it is in place before the context becomes available during
    // onCreate.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  private void setUpComponentManager() {
    componentManager = getComponentManager().getSavedStateHandleHolder();
    // Only an invalid holder gets the activity's default creation extras.
    if (componentManager.isInvalid()) {
      componentManager.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass's default factory is passed to Hilt's activity factory as its delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  // Created lazily with double-checked locking.
  public final ActivityComponentManager getComponentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    // The cast below throws ClassCastException if the generated component does not implement
    // LoginActivityInjector.
    if (!injected) {
      injected = true;
      ((LoginActivityInjector) generatedComponent()).injectLoginActivity((LoginActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setUpComponentManager();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // componentManager is assigned only by onCreate after super.onCreate, so it may still be null
    // here.
    if (componentManager != null) {
      componentManager.clear();
    }
  }
}
