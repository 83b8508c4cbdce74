/*
 * Base activity that sets up dependency injection for RennoVanPlayActivity. The constructor
 * registers a context listener that calls injectActivity. That method asks the lazily built
 * ActivityComponentManager for its component and has it inject the activity once. onCreate then
 * takes the SavedStateHandleHolder from the same manager, and onDestroy clears it. View models are
 * created through a factory that wraps the superclass default factory.
 */
package com.jalnelia.picka.ui.feature.bubble;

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

public abstract class Hilt_RennoVanPlayActivity extends PickaActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that a thread seeing this non-null outside the lock also sees the fully built
   * manager.
   */
  private volatile ActivityComponentManager generatedComponentManager;
  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder componentManager;

  /**
   * Set before the component call, so repeated context callbacks inject only once.
   */
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can subclass it.
   */
  Hilt_RennoVanPlayActivity() {
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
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
    // This is null if onCreate never reached initComponentManager.
    if (componentManager != null) {
      componentManager.clear();
    }
  }

  /**
   * A cast throws ClassCastException unless the component implements RennoVanPlayInjector and this
   * object is a RennoVanPlayActivity.
   */
  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((RennoVanPlayInjector) generatedComponent())
            .injectRennoVanPlayActivity((RennoVanPlayActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
