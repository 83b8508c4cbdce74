/*
 * Connects Hilt dependency injection to RankDetailActivity, which must be the concrete subclass
 * because inject casts this to that type. The constructor registers a context-available listener
 * that calls inject. inject builds the activity component lazily through getComponentManager,
 * casts it to RankDetailInjector and asks it to fill the activity. After super.onCreate, the
 * component's saved-state holder is stored and given the default ViewModel creation extras if it
 * reports invalid. onDestroy clears that holder.
 */
package com.jalnelia.picka.ui.feature.main.story.section.rank;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.picka.ui.base.PickaActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RankDetailActivity extends PickaActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that the double-checked creation in getComponentManager shows other threads a
   * fully built manager.
   */
  private volatile ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Set before the injector call, so any later inject call, from the listener or an override, does
   * nothing.
   */
  private boolean injected = false;
  private SavedStateHandleHolder savedComponentManager;

  Hilt_RankDetailActivity() {
    setupContextListener();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory creates the ViewModels its component knows and passes all other requests to
    // the superclass factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  private void setupContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  private void restoreComponentState() {
    savedComponentManager = getComponentManager().getSavedStateHandleHolder();
    // A holder that is still valid keeps its extras.
    if (savedComponentManager.isInvalid()) {
      savedComponentManager.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    restoreComponentState();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stays null if restoreComponentState never ran, for example when super.onCreate threw.
    if (savedComponentManager != null) {
      savedComponentManager.clear();
    }
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((RankDetailInjector) generatedComponent()).injectRankDetailActivity(((RankDetailActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
