package app.menu;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.u1_2;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.f_2;

import offerwall.BindingFragment;

import sq.b_2;
import sq.c_2;
import sq.d_2;

/**
 * Context wrapping and injection both happen lazily and at most once per instance. Each onAttach
 * overload repeats the same two steps.
 */
public abstract class HiltBaseFragment<T> extends BindingFragment<T> implements b_2 {
    private ContextWrapper contextWrapper;
    private boolean contextInjected = false;
    private volatile f_2 componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    @Override
    public final Object K() {
        return componentManager().K();
    }

    @Override
    public Context getContext() {
        // Before attach this returns null, unless the context fix flag was already recorded by
        // ensureContext.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override
    public u1_2.c_2 getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning leaves the inflater returned by super unchanged.
        return onGetLayoutInflater.cloneInContext(f_2.c(onGetLayoutInflater, this));
    }

    /**
     * Wraps only once. The flag is read from the same base context that was wrapped.
     */
    private void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = f_2.b(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.a(super.getContext());
        }
    }

    /**
     * Double-checked locking. The field is volatile, so other threads never see a half-built
     * manager.
     */
    public final f_2 componentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    protected void injectFragment() {
        // The flag is set before injecting, so a repeated attach never injects twice.
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) K()).injectMoreFragment((MoreFragment) d_2.a(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper2 = this.contextWrapper;
        // The first attach passes because there is no wrapper yet. A later attach must come from
        // the same activity.
        c_2.c(contextWrapper2 == null || f_2.d(contextWrapper2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectFragment();
    }
}
