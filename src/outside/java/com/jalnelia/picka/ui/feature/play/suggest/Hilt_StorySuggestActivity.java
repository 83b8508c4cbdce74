package com.jalnelia.picka.ui.feature.play.suggest;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.picka.ui.base.PickaComponentActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import sq.b_2;
import sq.d_2;

/**
 * Base for StorySuggestActivity, on PickaComponentActivity. It injects members when the
 * context-available callback fires and supplies the Hilt view model factory.
 */
public abstract class Hilt_StorySuggestActivity extends PickaComponentActivity
        implements b_2 {

  private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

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
        new e.b_2() {
          @Override
          public void a(Context context) {
            injectOnce();
          }
        });
  }

  private void initRetainedState() {
    // This is reached only from onCreate after super.onCreate, so the creation extras come from a
    // created activity.
    this.retainedManager = this.getComponentManager().b();
    if (this.retainedManager.c()) {
      this.retainedManager.setExtras(this.getDefaultViewModelCreationExtras());
    }
  }

  /**
   * Get the ComponentManager which provides access to the Hilt components.
   */
  public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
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
   * Creates a new component manager {@link dagger.hilt.android.internal.managers.a_2}.
   */
  protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
    return new dagger.hilt.android.internal.managers.a_2(this);
  }

  @Override
  public final Object K() {
    return this.getComponentManager().K();
  }

  /**
   * Injects the members of this activity the first time it is called.
   */
  protected void injectOnce() {
    if (!injected) {
      // The flag is set before injecting, so a repeated callback does nothing. K() must return a
      // StorySuggestActivityInjector, or the cast throws.
      injected = true;
      ((StorySuggestActivityInjector) K()).injectStorySuggestActivity(d_2.a(this));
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
      retainedManager.a();
    }
  }
}
