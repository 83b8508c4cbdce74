/*
 * Gives ImageActivity its dependency injection. The constructor registers a context-available
 * listener; when it fires, the component from the lazily built ActivityComponentManager is cast to
 * ImageActivityInjector and the activity is injected. onCreate, after super.onCreate, takes the
 * manager's SavedStateHandleHolder and gives it default ViewModel creation extras when it is
 * invalid. onDestroy clears that holder. The one manager is shared by generatedComponent, the
 * holder setup and injection.
 */
package com.jalnelia.picka.ui.feature.image;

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

public abstract class Hilt_ImageActivity extends PickaActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so a thread that reads a non-null value outside the lock also sees a fully built
   * manager.
   */
  private volatile ActivityComponentManager componentManagerInstance;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder componentManager;

  /**
   * Set before the inject call, so injection runs at most once per instance even if injectActivity
   * is reached again.
   */
  private boolean injected = false;

  Hilt_ImageActivity() {
    super();
    // Registered in the constructor so the listener already exists when the context becomes
    // available during onCreate.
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
    // Extras are set only when the holder reports itself invalid, so a valid holder keeps what it
    // already has.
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
    // The superclass's default factory is passed in as the delegate for Hilt's activity factory.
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
    // componentManager is assigned only in onCreate after super.onCreate returns, so it can still
    // be null here.
    if (componentManager != null) {
      componentManager.clear();
    }
  }

  protected void injectActivity() {
    // If the generated component does not implement ImageActivityInjector, the cast below throws
    // ClassCastException.
    if (!injected) {
      injected = true;
      ((ImageActivityInjector) generatedComponent()).injectImageActivity((ImageActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
