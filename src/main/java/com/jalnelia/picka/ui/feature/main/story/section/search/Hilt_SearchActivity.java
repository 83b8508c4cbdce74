/*
 * Hooks SearchActivity into Hilt injection, and SearchActivity must extend this class because
 * inject casts this to it. Injection starts from a listener registered in the constructor, which
 * fires once a context is available. That listener calls inject, which creates the component
 * manager on first use and passes the activity to the component's SearchInjector method. onCreate
 * then attaches ViewModel creation extras to an invalid saved-state holder, and onDestroy clears
 * the holder.
 */
package com.jalnelia.picka.ui.feature.main.story.section.search;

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

public abstract class Hilt_SearchActivity extends PickaActivity implements GeneratedComponentManager<Object> {
  /**
   * Written only under componentManagerLock and read without the lock, which is safe only because
   * the field is volatile.
   */
  private volatile ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * One-way latch, so the component injects this instance at most once.
   */
  private boolean injected = false;
  private SavedStateHandleHolder savedComponentManager;

  Hilt_SearchActivity() {
    setupContextListener();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so that Hilt-bound ViewModels come from the component and all
    // others fall back.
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
    // The extras are replaced only when the holder is invalid.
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
    // Null when onCreate did not reach restoreComponentState.
    if (savedComponentManager != null) {
      savedComponentManager.clear();
    }
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((SearchInjector) generatedComponent()).injectSearchActivity(((SearchActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
