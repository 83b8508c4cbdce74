/*
 * Sets up member injection and view-model wiring for an activity built on PickaActivity. The
 * constructor registers a context-available listener that calls injectOnce. injectOnce casts the
 * lazily created component to ShortFormVideoActivityInjector and injects this activity once.
 * onCreate then takes the SavedStateHandleHolder from the same component manager, and onDestroy
 * clears it.
 */
package com.jalnelia.picka.ui.feature.play.shortform;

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

public abstract class Hilt_ShortFormVideoActivity extends PickaActivity
        implements GeneratedComponentManager<Object> {

  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private SavedStateHandleHolder retainedManager;

  private boolean injected = false;

  Hilt_ShortFormVideoActivity() {
    // Registered in the constructor so the listener is in place before the activity is created;
    // ComponentActivity fires such listeners inside super.onCreate.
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
    this.retainedManager = this.getComponentManager().getSavedStateHandleHolder();
    // Only an invalid holder is given the default view-model creation extras; a valid one keeps
    // what it already holds.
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
    // Routes default view-model creation through Hilt's activity factory, passing the superclass
    // factory along.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Get the ComponentManager which provides access to the Hilt components.
   */
  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking: the volatile field lets this unlocked check see a fully built
    // manager. The second check under componentLock keeps two threads from each creating one.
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
    // Runs after super.onCreate, so the context listener has already injected the fields by this
    // point.
    initRetainedState();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // retainedManager stays null if onCreate never reached initRetainedState, so the guard skips
    // clear() in that case.
    if (retainedManager != null) {
      retainedManager.clear();
    }
  }

  /**
   * Injects the members of this activity the first time it is called.
   */
  protected void injectOnce() {
    if (!injected) {
      // The flag makes later callbacks no-ops. generatedComponent() must return a ShortFormVideoActivityInjector,
      // or the cast throws.
      injected = true;
      ((ShortFormVideoActivityInjector) generatedComponent())
          .injectShortFormVideoActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}
