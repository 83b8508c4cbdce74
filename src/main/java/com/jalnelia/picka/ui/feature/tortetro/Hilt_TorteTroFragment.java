/*
 * Gives TorteTroFragment its Hilt injection and a context that routes through the fragment's
 * component. Whichever onAttach overload runs first builds a ContextWrapper around the host
 * context once and calls inject(). inject() casts the component of a lazily built
 * FragmentComponentManager to TorteTroFragmentBinder and hands it the fragment, at most once.
 * getContext() and onGetLayoutInflater() hand out wrapped contexts instead of the raw one, and the
 * view model factory is wrapped by Hilt.
 */
package com.jalnelia.picka.ui.feature.tortetro;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import offerwall.BindingFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TorteTroFragment<T> extends BindingFragment<T> implements GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;
    private boolean contextFixed;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void initContext() {
        if (contextWrapper == null) {
            // Built once at first attach; later calls keep that first wrapper and flag.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @CallSuper
    @Override
    public Context getContext() {
        // With no base context (before attach, or after detach) and the flag false, null is
        // returned. contextFixed is only set inside initContext, so when it is true a wrapper
        // already exists and is returned even without a base context.
        if (super.getContext() == null && !contextFixed) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is built around the superclass factory, passed as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        // Both onAttach overloads end with initContext and inject; the injected flag makes
        // whichever runs second a no-op.
        inject();
    }

    @CallSuper
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater clone gets a new wrapper, so views this fragment inflates see its wrapped
        // context rather than the host's.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // Double-checked locking: the volatile field and locked re-check create exactly one
            // manager per fragment.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            // Set before the cast, so a failed cast or injection leaves later calls doing nothing.
            injected = true;
            // Throws ClassCastException if generatedComponent() does not return an TorteTroFragmentBinder.
            TorteTroFragmentBinder injector = ((TorteTroFragmentBinder) this.generatedComponent());
            injector.injectTorteTroFragment(((TorteTroFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Passes when no wrapper exists yet or the wrapper leads back to the same activity;
        // reattaching this instance to a different activity fails with this message.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) ==
                        activity, "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
