package com.jalnelia.picka.ui.feature.play.shortform;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.picka.ui.base.PickaActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import sq.b_2;
import sq.d_2;

/**
 * Base for ShortFormVideoActivity. It injects members when the context-available callback fires
 * and supplies the Hilt view model factory.
 */
public abstract class Hilt_ShortFormVideoActivity extends PickaActivity
        implements b_2 {

  private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

  private final Object componentLock = new Object();

  private SavedStateHandleHolder retainedManager;

  private boolean injected = false;

  /**
   * The constructor registers the listener so injection cannot miss the first context.
   */
  Hilt_ShortFormVideoActivity() {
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
    // This runs after super.onCreate, so the default view model creation extras belong to a
    // created activity.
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
    // Double-checked locking. Once the volatile field is set, callers skip the lock, and the inner
    // check stops a duplicate manager.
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
    // This is null when onCreate did not reach initRetainedState.
    if (retainedManager != null) {
      retainedManager.a();
    }
  }

  /**
   * Injects the members of this activity the first time it is called.
   */
  protected void injectOnce() {
    if (!injected) {
      // The flag makes later callbacks no-ops. K() must return a ShortFormVideoActivityInjector,
      // or the cast throws.
      injected = true;
      ((ShortFormVideoActivityInjector) K())
          .injectShortFormVideoActivity(d_2.a(this));
    }
  }
}
