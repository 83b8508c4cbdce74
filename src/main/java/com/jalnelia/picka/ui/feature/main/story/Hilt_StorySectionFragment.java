/*
 * Attaches a lazily created fragment component manager to StorySectionFragment and injects it once
 * through StorySectionFragmentComponent when the fragment is attached. Both onAttach overloads
 * build a context wrapper over the host context before injecting. getContext and
 * onGetLayoutInflater then hand out that wrapper in place of the plain context. The wrapper is
 * built once and kept, so a later attach is checked to carry the same activity.
 */
package com.jalnelia.picka.ui.feature.main.story;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import offerwall.OfferwallFragment;

public abstract class Hilt_StorySectionFragment<T> extends OfferwallFragment<T> implements GeneratedComponentManager<Object> {
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Wrapper around the host context, built on first need and then reused; null until then.
     */
    private ContextWrapper componentContext;

    /**
     * Read from the host context together with the wrapper; when true, getContext no longer
     * returns null early for a fragment whose superclass context is null.
     */
    private boolean disableGetContextFix = false;

    private void initContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectFragment() {
        if (!injected) {
            injected = true;
            ((StorySectionFragmentComponent) this.generatedComponent()).injectStorySectionFragment((StorySectionFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Declared after its use in injectFragment; the flag stops a second onAttach from injecting
     * again.
     */
    private boolean injected = false;

    @Override
    public Context getContext() {
        // With no host context, report none rather than build a wrapper over a null one, unless
        // the fix flag is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A kept wrapper must point at the same activity; a different activity means the fragment
        // outlived its first host, which this check rejects.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with the wrapper makes views inflated by this fragment see the
        // component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
