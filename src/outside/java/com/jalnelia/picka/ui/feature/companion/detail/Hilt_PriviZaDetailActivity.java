package com.jalnelia.picka.ui.feature.companion.detail;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.u1_2;

import com.jalnelia.picka.ui.base.PickaActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.a_2;
import dagger.hilt.android.internal.managers.g_2;

public abstract class Hilt_PriviZaDetailActivity extends PickaActivity implements sq.b_2 {
  /**
   * Volatile so a thread that skips the lock still sees the manager after it is fully constructed.
   */
  private volatile a_2 generatedComponentManager;
  private final Object componentManagerLock = new Object();

  private g_2 componentManager;

  private boolean injected = false;

  Hilt_PriviZaDetailActivity() {
    // Hooking the listener here means it is in place before onCreate or any other callback.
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
    // Checked again inside the lock so two racing threads cannot both create a manager.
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
    // Called after super.onCreate; until then componentManager is null, which onDestroy allows
    // for.
    initComponentManager();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when the activity was destroyed before initComponentManager ran.
    if (componentManager != null) {
      componentManager.a();
    }
  }

  protected void injectActivity() {
    // The flag limits injection to one run even if the context callback repeats.
    if (!injected) {
      injected = true;
      ((PriviZaDetailInjector) K())
            .injectPriviZaDetailActivity((PriviZaDetailActivity) sq.d_2.a(this));
    }
  }
}
