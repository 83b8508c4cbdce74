/*
 * Base activity that gives PriviZaInfoActivity its Hilt injection and ViewModel factory. A
 * context-available listener added in the constructor triggers injectActivity. That method gets
 * the component from an ActivityComponentManager built lazily under a lock and lets it inject the
 * activity once. After super.onCreate the manager's SavedStateHandleHolder is stored and, if
 * invalid, given the default creation extras. onDestroy clears it.
 */
package com.jalnelia.picka.ui.feature.companion.info;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.activity.contextaware.OnContextAvailableListener;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.picka.ui.base.PickaActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_PriviZaInfoActivity extends PickaActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that the unlocked null check in getComponentManager sees a fully built manager.
   */
  private volatile ActivityComponentManager generatedComponentManager;
  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder componentManager;

  private boolean injected = false;

  Hilt_PriviZaInfoActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // Runs on every context-available callback, and the injected flag limits the work to the
        // first one.
        injectActivity();
      }
    });
  }

  private void initComponentManager() {
    componentManager = getComponentManager().getSavedStateHandleHolder();
    if (componentManager.isInvalid()) {
      componentManager.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes this activity and the superclass default factory to Hilt's activity factory builder.
    return DefaultViewModelFactories.getActivityFactory(
        this, /* activity */
        super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager getComponentManager() {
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
  protected ActivityComponentManager createComponentManager() {
    // getComponentManager calls this at most once per instance, while holding
    // componentManagerLock.
    return new ActivityComponentManager(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initComponentManager();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The guard covers an activity that is destroyed before initComponentManager has stored the
    // holder.
    if (componentManager != null) {
      componentManager.clear();
    }
  }

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((PriviZaInfoInjector) generatedComponent())
            .injectPriviZaInfoActivity((PriviZaInfoActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
