/*
 * Gives InviteActivity its dependency injection. The constructor registers a context-available
 * listener; when it fires, the component from the lazily built ActivityComponentManager is cast to
 * InviteActivityInjector and injects the activity. onCreate, after super.onCreate, takes the
 * manager's SavedStateHandleHolder and gives it default ViewModel creation extras when invalid.
 * onDestroy clears that holder. The one manager is shared by generatedComponent, the holder setup
 * and injection.
 */
package com.jalnelia.picka.ui.feature.invite;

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

public abstract class Hilt_InviteActivity extends PickaActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so an unlocked reader that sees a non-null value also sees the manager fully
   * constructed.
   */
  private volatile ActivityComponentManager componentManagerInstance;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder componentManager;

  /**
   * Flipped before injecting, so a second call to injectActivity does nothing.
   */
  private boolean injected = false;

  Hilt_InviteActivity() {
    super();
    // Done in the constructor so the listener is in place before the context becomes available in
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
    // Only an invalid holder receives the activity's default creation extras; a valid one is left
    // alone.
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
    // componentManager is set only by onCreate after super.onCreate, so it may be null here.
    if (componentManager != null) {
      componentManager.clear();
    }
  }

  protected void injectActivity() {
    // A generated component that does not implement InviteActivityInjector makes the cast below
    // throw ClassCastException.
    if (!injected) {
      injected = true;
      ((InviteActivityInjector) generatedComponent()).injectInviteActivity((InviteActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
