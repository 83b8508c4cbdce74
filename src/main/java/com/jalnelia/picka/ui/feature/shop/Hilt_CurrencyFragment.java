/*
 * Provides Hilt dependency injection for the currency fragment. On attach it wraps the host
 * context, builds a fragment component manager on first use, and injects the fragment once through
 * CurrencyFragmentInjector. getContext returns the wrapper instead of the raw context, and layout
 * inflaters are cloned onto a wrapper so inflated views share this fragment's component. View
 * models come from Hilt's fragment factory layered over the default one.
 */
package com.jalnelia.picka.ui.feature.shop;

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

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_CurrencyFragment<T> extends BindingFragment<T> implements GeneratedComponentManager<Object>  {
    /**
     * Wrapper around the host context, built on the first ensureContext call and reused
     * afterwards; it stays null until the fragment is attached.
     */
    private ContextWrapper fragmentContextWrapper;

    /**
     * Holds whether the get-context fix is reported disabled; when true, getContext keeps
     * returning the stored wrapper even after the host context is gone.
     */
    private boolean contextFixApplied = false;

    /**
     * Volatile so the unlocked null check in getComponentManager only sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Set before the inject call, so a later attach does not inject again, and an inject call that
     * throws is not retried.
     */
    private boolean injected = false;

    private void ensureContext() {
        // Only the first call builds the wrapper; both the wrapper and the flag are computed from
        // the host context at that moment.
        if (fragmentContextWrapper == null) {
            fragmentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach, super.getContext() is null, so this returns null unless the fix flag is
        // set.
        if (super.getContext() == null && !contextFixApplied) {
            return null;
        }
        ensureContext();
        return fragmentContextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context wrapper is built before injection, so the component sees an attached
        // fragment.
        ensureContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a wrapper tied to this fragment, so inflated views reach the
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the first caller creates the manager under the lock, and later
        // callers return it without locking.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Both onAttach overloads can run during one attach; the flag turns the second call into a
     * no-op.
     */
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((CurrencyFragmentInjector) generatedComponent()).injectCurrencyFragment((CurrencyFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = fragmentContextWrapper;
        // Throws IllegalStateException when a wrapper already exists for a different activity,
        // which happens if the fragment instance is reattached to a new host.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! "
                          + "Hilt Fragments should not be retained.");
        ensureContext();
        injectOnce();
    }
}
