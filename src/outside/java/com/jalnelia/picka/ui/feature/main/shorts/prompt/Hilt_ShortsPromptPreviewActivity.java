package com.jalnelia.picka.ui.feature.main.shorts.prompt;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.u1_2;

import com.jalnelia.picka.ui.base.PickaActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.g_2;

/**
 * Base for ShortsPromptPreviewActivity that wires field injection into the lifecycle and wraps the
 * view-model factory.
 */
public abstract class Hilt_ShortsPromptPreviewActivity extends PickaActivity
        implements sq.b_2 {
  /**
   * Volatile so a manager built under the lock is seen fully constructed by threads that skip the
   * lock.
   */
  private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

  private final Object componentLock = new Object();

  private g_2 componentHelper;

  private boolean injected = false;

  Hilt_ShortsPromptPreviewActivity() {
    // Registered in the constructor so injection runs once a context is available.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new e.b_2() {
      @Override
      public void a(Context context) {
        injectActivity();
      }
    });
  }

  private void setUpHelper() {
    componentHelper = getComponentManager().b();
    if (componentHelper.c()) {
      componentHelper.d(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object K() {
    return getComponentManager().K();
  }

  @Override
  public u1_2.c_2 getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory instead of replacing it.
    return DefaultViewModelFactories.a(
            this, super.getDefaultViewModelProviderFactory());
  }

  public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
    // Double-checked: locks only while the manager is null, so it is built once.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
    return new dagger.hilt.android.internal.managers.a_2(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setUpHelper();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (componentHelper != null) {
      componentHelper.a();
    }
  }

  protected void injectActivity() {
    // The flag makes a repeated listener callback a no-op.
    if (!injected) {
      // K() must return a ShortsPromptPreviewActivityInjector, or the cast throws.
      injected = true;
      ((ShortsPromptPreviewActivityInjector) K()).injectShortsPromptPreviewActivity((ShortsPromptPreviewActivity) sq.d_2.a(this));
    }
  }
}
