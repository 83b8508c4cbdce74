package com.jalnelia.picka.ui.feature.play.suggest;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.picka.ui.base.PickaComponentActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for StorySuggestActivity, on PickaComponentActivity. It injects members when the
 * context-available callback fires and supplies the Hilt view model factory.
 */
public abstract class Hilt_StorySuggestActivity extends PickaComponentActivity
        implements GeneratedComponentManager<Object> {

  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private SavedStateHandleHolder retainedManager;

  private boolean injected = false;

  /**
   * The listener is registered in the constructor, before any context can be available.
   */
  Hilt_StorySuggestActivity() {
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
    // This is reached only from onCreate after super.onCreate, so the creation extras come from a
    // created activity.
    this.retainedManager = this.getComponentManager().getSavedStateHandleHolder();
    if (this.retainedManager.isInvalid()) {
      this.retainedManager.setExtras(this.getDefaultViewModelCreationExtras());
    }
  }

  /**
   * Get the ComponentManager which provides access to the Hilt components.
   */
  public final ActivityComponentManager getComponentManager() {
    // The volatile read avoids locking after first use. Re-checking under componentLock guarantees
    // a single manager.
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
  public final Object generatedComponent() {
    return this.getComponentManager().generatedComponent();
  }

  /**
   * Injects the members of this activity the first time it is called.
   */
  protected void injectOnce() {
    if (!injected) {
      // The flag is set before injecting, so a repeated callback does nothing. generatedComponent() must return a
      // StorySuggestActivityInjector, or the cast throws.
      injected = true;
      ((StorySuggestActivityInjector) generatedComponent()).injectStorySuggestActivity(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    initRetainedState();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (retainedManager != null) {
      // This stays null if onCreate stopped before initRetainedState ran.
      retainedManager.clear();
    }
  }
}
