package com.jalnelia.picka.ui.feature.play.code;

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
 * Base for CodeActivity. It injects members once, when the context-available callback fires, and
 * supplies the Hilt view model factory.
 */
public abstract class Hilt_CodeActivity extends PickaActivity
        implements GeneratedComponentManager<Object> {

  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private SavedStateHandleHolder retainedManager;

  /**
   * The listener is added in the constructor so it exists before any context is available.
   */
  Hilt_CodeActivity() {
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
    // Called only from onCreate after super.onCreate, so the creation extras come from a created
    // activity.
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
    // Double-checked locking. The volatile field makes a published manager visible, and the inner
    // check prevents a second creation.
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
    // This stays null if onCreate returned early or threw before initRetainedState.
    if (retainedManager != null) {
      retainedManager.clear();
    }
  }

  /**
   * Injects the members of this activity the first time it is called.
   */
  protected void injectOnce() {
    if (!injected) {
      // Repeat calls do nothing once the flag is set. A ClassCastException follows if generatedComponent() returns
      // something that is not a CodeActivityInjector.
      injected = true;
      ((CodeActivityInjector) generatedComponent())
          .injectCodeActivity(UnsafeCasts.unsafeCast(this));
    }
  }
}
