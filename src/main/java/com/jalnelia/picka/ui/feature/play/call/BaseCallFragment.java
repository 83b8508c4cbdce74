/*
 * Adds Dagger Hilt injection to a BindingFragment for PlayCallFragment. On attach, it builds a
 * context wrapper from the host context and then runs inject() once, which casts the lazily
 * created fragment component to CallCallingFragmentInjector and injects this fragment. getContext
 * returns that wrapper, the layout inflater is cloned with a wrapped context, and the default
 * view-model factory is wrapped through the same library.
 */
package com.jalnelia.picka.ui.feature.play.call;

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

public abstract class BaseCallFragment<T> extends BindingFragment<T> implements GeneratedComponentManager<Object> {
    private volatile FragmentComponentManager componentManager;

    /**
     * Built on the first ensureContextWrapper call and returned by getContext from then on.
     */
    private ContextWrapper contextWrapper;

    /**
     * Stored with the wrapper from FragmentGetContextFix. When false, getContext returns null
     * while the fragment is detached.
     */
    private boolean contextFixEnabled = false;

    private final Object componentLock = new Object();

    private boolean injected = false;

    private void ensureContextWrapper() {
        // Only the first call builds the wrapper and reads the flag; later calls keep both as they
        // are.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // A detached fragment with the flag false yields null instead of the stored wrapper.
        if (super.getContext() == null && !contextFixEnabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Wrapper first, then a single injection, the same order as the Activity overload below.
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a context wrapped around this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the unlocked read avoids the monitor once set, and the locked
        // re-check keeps creation to one manager.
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
     * Creates the component manager.
     *
     * <p>This can be overridden to create a custom component manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Injects the {@code PlayCallFragment} once.
     */
    protected void inject() {
        if (!injected) {
            // Flipped first, so attaching through both onAttach overloads injects only once.
            injected = true;
            CallCallingFragmentInjector injector = ((CallCallingFragmentInjector) generatedComponent());
            // The cast succeeds only when this fragment is a PlayCallFragment.
            PlayCallFragment callFragment = ((PlayCallFragment) UnsafeCasts.unsafeCast(this));
            injector.injectCallCallingFragment(callFragment);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A fragment that was already attached must not be attached again to another activity
        ContextWrapper wrapper = contextWrapper;
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        ensureContextWrapper();
        inject();
    }
}
