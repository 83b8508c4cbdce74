package com.jalnelia.picka.ui.feature.play.call.newcall;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.picka.ui.base.PickaActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import sq.b_2;
import sq.d_2;

/**
 * Base for NewCallActivity. It injects members when the context-available callback fires and
 * supplies the Hilt view model factory.
 */
public abstract class Hilt_NewCallActivity extends PickaActivity
        implements b_2 {

  private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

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
        new e.b_2() {
          @Override
          public void a(Context context) {
            injectOnce();
          }
        });
  }

  private void initRetainedState() {
    // Runs after super.onCreate, so the creation extras are read from a created activity.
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
    // This is null if onCreate never reached initRetainedState.
    if (retainedManager != null) {
      retainedManager.a();
    }
  }

  /**
   * Injects the members of this activity the first time it is called.
   */
  protected void injectOnce() {
    if (!injected) {
      // The flag is set before the cast, so a repeated callback is a no-op. The object from K()
      // must implement NewCallActivityInjector, or the cast throws.
      injected = true;
      ((NewCallActivityInjector) K())
          .injectNewCallActivity(d_2.a(this));
    }
  }
}
