package com.jalnelia.picka.ui.feature.bubble;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.u1_2;

import com.jalnelia.picka.ui.base.PickaActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.a_2;
import dagger.hilt.android.internal.managers.g_2;

public abstract class Hilt_RennoVanPlayActivity extends PickaActivity implements sq.b_2 {
  /**
   * Volatile so the unlocked null check in getComponentManager sees a fully built instance.
   */
  private volatile a_2 generatedComponentManager;
  private final Object componentManagerLock = new Object();

  private g_2 componentManager;

  private boolean injected = false;

  Hilt_RennoVanPlayActivity() {
    // Registered in the constructor so the listener exists before any lifecycle callback fires.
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
    // Double-checked locking: the first check skips the lock once set, and the second creates only
    // one instance.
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
    // componentManager is assigned only here, so it stays null if onCreate never reaches this
    // line.
    initComponentManager();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Guards against onDestroy running when onCreate did not reach initComponentManager.
    if (componentManager != null) {
      componentManager.a();
    }
  }

  protected void injectActivity() {
    // Injection runs at most once per instance, however many times the context callback fires.
    if (!injected) {
      injected = true;
      ((RennoVanPlayInjector) K())
            .injectRennoVanPlayActivity((RennoVanPlayActivity) sq.d_2.a(this));
    }
  }
}
