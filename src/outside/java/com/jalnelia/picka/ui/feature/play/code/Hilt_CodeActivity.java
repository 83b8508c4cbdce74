package com.jalnelia.picka.ui.feature.play.code;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.picka.ui.base.PickaActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import sq.b_2;
import sq.d_2;

/**
 * Base for CodeActivity. It injects members once, when the context-available callback fires, and
 * supplies the Hilt view model factory.
 */
public abstract class Hilt_CodeActivity extends PickaActivity
        implements b_2 {

  private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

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
        new e.b_2() {
          @Override
          public void a(Context context) {
            injectOnce();
          }
        });
  }

  private void initRetainedState() {
    // Called only from onCreate after super.onCreate, so the creation extras come from a created
    // activity.
    this.retainedManager = this.getComponentManager().b();
    if (this.retainedManager.c()) {
      this.retainedManager.setExtras(this.getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object K() {
    return getComponentManager().K();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Get the ComponentManager which provides access to the Hilt components.
   */
  public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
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
   * Creates a new component manager {@link dagger.hilt.android.internal.managers.a_2}.
   */
  protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
    return new dagger.hilt.android.internal.managers.a_2(this);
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
      retainedManager.a();
    }
  }

  /**
   * Injects the members of this activity the first time it is called.
   */
  protected void injectOnce() {
    if (!injected) {
      // Repeat calls do nothing once the flag is set. A ClassCastException follows if K() returns
      // something that is not a CodeActivityInjector.
      injected = true;
      ((CodeActivityInjector) K())
          .injectCodeActivity(d_2.a(this));
    }
  }
}
