/*
 * Gives LinkActivity its dependency injection. The constructor registers a context-available
 * listener; when it fires, the component from the lazily built ActivityComponentManager is cast to
 * LinkActivityInjector and injects the activity. onCreate, after super.onCreate, takes the
 * manager's SavedStateHandleHolder and gives it default ViewModel creation extras when invalid.
 * onDestroy clears that holder. The one manager is shared by generatedComponent, the holder setup
 * and injection.
 */
package com.jalnelia.picka.ui.feature.link;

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

public abstract class Hilt_LinkActivity extends PickaActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so the unlocked null check never observes a partly constructed manager.
   */
  private volatile ActivityComponentManager componentManagerInstance;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder componentManager;

  /**
   * Set before the inject call, so injection happens at most once per instance.
   */
  private boolean injected = false;

  Hilt_LinkActivity() {
    super();
    // Registering here, before onCreate, ensures the listener fires when the context becomes
    // available.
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
    // Default creation extras go only to a holder that reports itself invalid.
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
    // Hilt's activity factory wraps the superclass's default factory, passed in as its delegate.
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
    // LinkActivityInjector.
    if (!injected) {
      injected = true;
      ((LinkActivityInjector) generatedComponent()).injectLinkActivity((LinkActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
