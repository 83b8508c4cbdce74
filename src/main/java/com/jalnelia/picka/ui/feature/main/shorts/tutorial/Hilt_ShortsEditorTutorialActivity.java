/*
 * Base for ShortsEditorTutorialActivity that injects it from a Hilt activity component. A listener
 * added in the constructor calls injectActivity when a context appears, and the guard flag limits
 * that to one injection through the lazily created component. onCreate binds the manager's
 * SavedStateHandleHolder and fills in default creation extras if it is invalid, while onDestroy
 * clears the holder. Hilt's activity factory, wrapping the inherited one, becomes the default
 * ViewModel factory.
 */
package com.jalnelia.picka.ui.feature.main.shorts.tutorial;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.picka.ui.base.PickaActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_ShortsEditorTutorialActivity extends PickaActivity
        implements GeneratedComponentManager<Object> {
  /**
   * Published once through double-checked locking on componentLock; volatile makes the unlocked
   * read reliable.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private SavedStateHandleHolder componentHelper;

  private boolean injected = false;

  /**
   * Only same-package classes can call this constructor, so the subclass lives in this package.
   */
  Hilt_ShortsEditorTutorialActivity() {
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

  private void setUpHelper() {
    componentHelper = getComponentManager().getSavedStateHandleHolder();
    // Default creation extras are supplied only while the holder reports itself invalid.
    if (componentHelper.isInvalid()) {
      componentHelper.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
            this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Called at most once per activity, from inside the lock in getComponentManager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setUpHelper();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Guarded because the holder is assigned only in onCreate after super.onCreate returns.
    if (componentHelper != null) {
      componentHelper.clear();
    }
  }

  protected void injectActivity() {
    // Repeat callbacks see the flag set and do nothing.
    if (!injected) {
      // generatedComponent() must return a ShortsEditorTutorialActivityInjector, or the cast throws.
      injected = true;
      ((ShortsEditorTutorialActivityInjector) generatedComponent()).injectShortsEditorTutorialActivity((ShortsEditorTutorialActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
