package com.jalnelia.picka.ui.feature.play.call.newcall;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.picka.ui.base.PickaActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for NewCallActivity. It injects members when the context-available callback fires and
 * supplies the Hilt view model factory.
 */
public abstract class Hilt_NewCallActivity extends PickaActivity
        implements GeneratedComponentManager<Object> {

  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private SavedStateHandleHolder retainedManager;

  private boolean injected = false;

  /**
   * Registering in the constructor puts the listener in place before any context can become
   * available, so injection is never missed.
   */
  Hilt_NewCallActivity() {
    registerContextListener();
  }

  /** Injects this activity once its context becomes available. */
  private void registerContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            injectOnce();
          }
        });
  }

  private void initRetainedState() {
    // Runs after super.onCreate, so the creation extras are read from a created activity.
    this.retainedManager = this.getComponentManager().getSavedStateHandleHolder();
    if (this.retainedManager.isInvalid()) {
      this.retainedManager.setExtras(this.getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Get the ComponentManager which provides access to the Hilt components.
   */
  public final ActivityComponentManager getComponentManager() {
    // The volatile read lets later calls skip the lock. The second check under the lock keeps two
    // threads from building two managers.
    if (componentManager == null) {
      synchronized (this.componentLock) {
        if (componentManager == null) {
          componentManager = this.createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  /**
   * Creates a new component manager {@link ActivityComponentManager}.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    initRetainedState();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // This is null if onCreate never reached initRetainedState.
    if (retainedManager != null) {
      retainedManager.clear();
    }
  }

  /**
   * Injects the members of this activity the first time it is called.
   */
  protected void injectOnce() {
    if (!injected) {
      // The flag is set before the cast, so a repeated callback is a no-op. The object from generatedComponent()
      // must implement NewCallActivityInjector, or the cast throws.
      injected = true;
      ((NewCallActivityInjector) generatedComponent())
          .injectNewCallActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}
