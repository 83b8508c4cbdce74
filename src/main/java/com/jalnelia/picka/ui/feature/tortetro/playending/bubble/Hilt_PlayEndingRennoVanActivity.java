/*
 * The constructor registers a context-available listener; when it fires, the component from the
 * lazily built ActivityComponentManager is cast to PlayEndingRennoVanInjector and injects the
 * activity. onCreate, after super.onCreate, takes the manager's SavedStateHandleHolder and gives
 * it default ViewModel creation extras when invalid, and onDestroy clears that holder. The one
 * manager is shared by generatedComponent, the holder setup and injection, and
 * getDefaultViewModelProviderFactory routes ViewModel creation through Hilt's activity factory.
 */
package com.jalnelia.picka.ui.feature.tortetro.playending.bubble;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.picka.ui.base.PickaActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Injects PlayEndingRennoVanActivity's members once, when the context first becomes available,
 * before its own onCreate code runs.
 */
public abstract class Hilt_PlayEndingRennoVanActivity extends PickaActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so a thread that reads a non-null value outside the lock also sees the manager fully
   * constructed.
   */
  private volatile ActivityComponentManager componentManagerInstance;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder componentManager;

  /**
   * Set before the inject call, so a second call to injectActivity does nothing.
   */
  private boolean injected = false;

  Hilt_PlayEndingRennoVanActivity() {
    super();
    // The listener has to exist before the context becomes available, which happens during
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
    // Extras are handed over only when the holder reports itself invalid; a valid holder keeps
    // what it has.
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
    // Hilt's activity factory receives the superclass's default factory as its delegate.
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

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setUpComponentManager();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // componentManager is assigned only in onCreate after super.onCreate returns, so it can be
    // null here.
    if (componentManager != null) {
      componentManager.clear();
    }
  }

  protected void injectActivity() {
    // The cast below throws ClassCastException if the generated component does not implement
    // PlayEndingRennoVanInjector.
    if (!injected) {
      injected = true;
      ((PlayEndingRennoVanInjector) generatedComponent()).injectPlayEndingRennoVanActivity((PlayEndingRennoVanActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
