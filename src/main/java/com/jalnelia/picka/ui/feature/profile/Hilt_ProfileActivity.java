/*
 * Binds ProfileActivity to a Hilt activity component. The constructor registers a
 * context-available listener that injects the activity once. onCreate then takes the component
 * manager's SavedStateHandleHolder and seeds it with default view model creation extras when it
 * reports invalid, and onDestroy clears it. One lazily built manager serves injection,
 * generatedComponent and the holder lookup. The default view model factory is wrapped by Hilt's
 * activity factory.
 */
package com.jalnelia.picka.ui.feature.profile;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.activity.contextaware.OnContextAvailableListener;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.picka.ui.base.PickaActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_ProfileActivity extends PickaActivity
        implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that a manager assigned under the lock is seen fully built by threads that take
   * the unlocked fast path.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  // Kept until the activity is destroyed.
  private SavedStateHandleHolder componentHandle;

  /**
   * Package-private, so only classes in this package can extend it; the cast in injectActivity
   * relies on the concrete instance being a ProfileActivity.
   */
  Hilt_ProfileActivity() {
    super();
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

  private void injectIfNeeded() {
    componentHandle = getComponentManager().getSavedStateHandleHolder();
    if (componentHandle.isInvalid()) {
      componentHandle.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  // Lazily creates the component manager with double-checked locking.
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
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

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stays null if onCreate never reached injectIfNeeded, and then there is nothing to clear.
    if (componentHandle != null) {
      componentHandle.clear();
    }
  }

  // Injects this activity only once.
  protected void injectActivity() {
    if (!injected) {
      // Set before injecting, so a repeated context-available callback returns without injecting
      // again, and a failed injection is not retried.
      injected = true;
      ((ProfileActivityInjector) generatedComponent()).injectProfileActivity(
          (ProfileActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
