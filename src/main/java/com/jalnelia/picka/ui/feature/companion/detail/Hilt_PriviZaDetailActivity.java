/*
 * Base activity that injects PriviZaDetailActivity through a Hilt activity component. Construction
 * registers a listener so that injectActivity runs when a context becomes available.
 * injectActivity takes the component from a lazily created ActivityComponentManager, casts it to
 * PriviZaDetailInjector and injects the activity a single time. The same manager supplies the
 * SavedStateHandleHolder that onCreate prepares and onDestroy clears, and the ViewModel factory
 * wraps the superclass default.
 */
package com.jalnelia.picka.ui.feature.companion.detail;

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

public abstract class Hilt_PriviZaDetailActivity extends PickaActivity implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager generatedComponentManager;
  private final Object componentManagerLock = new Object();

  /**
   * Stays null until onCreate calls initComponentManager, which is why onDestroy checks for null.
   */
  private SavedStateHandleHolder componentManager;

  private boolean injected = false;

  /**
   * The package-private constructor limits subclasses to this package.
   */
  Hilt_PriviZaDetailActivity() {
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
    // Extras are supplied only when the holder reports itself invalid, and a valid holder is left
    // as it is.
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
      // The second null test inside the lock stops two threads from each creating a manager.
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
    if (componentManager != null) {
      componentManager.clear();
    }
  }

  /**
   * Throws ClassCastException if the component does not implement PriviZaDetailInjector or this is
   * not a PriviZaDetailActivity.
   */
  protected void injectActivity() {
    // The guard makes repeated calls do nothing, because the flag is set before the injection
    // runs.
    if (!injected) {
      injected = true;
      ((PriviZaDetailInjector) generatedComponent())
            .injectPriviZaDetailActivity((PriviZaDetailActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
