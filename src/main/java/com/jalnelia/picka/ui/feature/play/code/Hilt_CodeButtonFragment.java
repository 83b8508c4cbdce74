package com.jalnelia.picka.ui.feature.play.code;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import offerwall.BindingFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Fragment base that wraps its context for Hilt, injects members on attach and supplies the Hilt
 * view model factory.
 */
public abstract class Hilt_CodeButtonFragment<T> extends BindingFragment<T>
        implements GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;

  private boolean contextFixNeeded = false;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Creates the Hilt context wrapper on first use.
   */
  private void initContext() {
    // The wrapper and contextFixNeeded are set together, once, from the context present at the
    // first call. Later calls reuse both.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixNeeded = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // While detached, return null unless the context fix flag is set.
    if (super.getContext() == null && !contextFixNeeded) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is built before injection. If both onAttach overloads run, the null check and
    // the injected flag make the repeats no-ops.
    initContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned so that views inflated by this fragment receive the wrapped context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Get the ComponentManager which provides access to the Hilt components.
   */
  public final FragmentComponentManager getComponentManager() {
    // The volatile field plus a second check under the lock yield exactly one manager across
    // threads.
    if (componentManager == null) {
      synchronized (this.componentLock) {
        if (componentManager == null) {
          componentManager = this.createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  /**
   * Creates a new component manager {@link FragmentComponentManager}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects the members of this fragment the first time it is called.
   */
  protected void injectOnce() {
    if (!injected) {
      // The flag is set first, so fields are injected at most once per fragment instance. The generatedComponent()
      // result must implement CodeButtonFragmentInjector.
      injected = true;
      ((CodeButtonFragmentInjector) generatedComponent())
          .injectCodeButtonFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A first attach passes because the wrapper is null. Attaching again to another activity
    // fails, because the wrapper and injected fields still belong to the first one.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectOnce();
  }
}
