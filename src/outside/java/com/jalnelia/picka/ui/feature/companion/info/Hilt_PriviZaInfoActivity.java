package com.jalnelia.picka.ui.feature.companion.info;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.u1_2;

import com.jalnelia.picka.ui.base.PickaActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.a_2;
import dagger.hilt.android.internal.managers.g_2;

public abstract class Hilt_PriviZaInfoActivity extends PickaActivity implements sq.b_2 {
  /**
   * Volatile publication lets the lock-free read in getComponentManager see a fully built object.
   */
  private volatile a_2 generatedComponentManager;
  private final Object componentManagerLock = new Object();

  private g_2 componentManager;

  private boolean injected = false;

  Hilt_PriviZaInfoActivity() {
    // Registered at construction so injection is wired before any lifecycle callback.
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

  private void initComponentManager() {
    componentManager = getComponentManager().b();
    if (componentManager.c()) {
      componentManager.d(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object K() {
    return getComponentManager().K();
  }

  @Override
  public u1_2.c_2 getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.a(
        this, /* activity */
        super.getDefaultViewModelProviderFactory());
  }

  public final a_2 getComponentManager() {
    // The fast path reads without locking; the inner check keeps creation to a single instance.
    if (generatedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (generatedComponentManager == null) {
          generatedComponentManager = createComponentManager();
        }
      }
    }
    return generatedComponentManager;
  }

  /**
   * Creates the component manager.
   */
  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate; componentManager stays null if this line is never reached.
    initComponentManager();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Skips cleanup when initComponentManager was never called.
    if (componentManager != null) {
      componentManager.a();
    }
  }

  protected void injectActivity() {
    // Guarded by the flag, so a repeated context callback does not inject twice.
    if (!injected) {
      injected = true;
      ((PriviZaInfoInjector) K())
            .injectPriviZaInfoActivity((PriviZaInfoActivity) sq.d_2.a(this));
    }
  }
}
