/*
 * Gives PlayEndingStoryActivity its Hilt injection, view model factory and saved-state holder. A
 * context listener added in the constructor calls inject(). inject() casts the component of a
 * lazily built ActivityComponentManager to PlayEndingStoryInjector, which fills the activity's
 * fields once, for example through PlayEndingStoryBinder's setters. onCreate takes the
 * SavedStateHandleHolder from the same manager and onDestroy clears it, and Hilt wraps the
 * superclass's default view model factory.
 */
package com.jalnelia.picka.ui.feature.tortetro.playending;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.activity.contextaware.OnContextAvailableListener;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.picka.ui.base.PickaActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_PlayEndingStoryActivity extends PickaActivity implements GeneratedComponentManager<Object> {
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_PlayEndingStoryActivity() {
        registerInjector();
    }

    // Members are injected as soon as a context is available.
    private void registerInjector() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // The injected flag turns every callback after the first into a no-op.
                inject();
            }
        });
    }

    private SavedStateHandleHolder savedStateHandleHolder;
    private void initSavedStateHolder() {
        // Only an invalid holder is given this activity's default view model creation extras; a
        // valid holder keeps its state.
        savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }


    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory is built around the superclass factory, passed in as the
        // delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getComponentManager() {
        // The volatile read skips the lock once the manager exists, and the locked re-check keeps
        // racing threads from creating two.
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
        // Overridable; getComponentManager() calls it at most once per activity.
        return new ActivityComponentManager(this);
    }

    @CallSuper
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Follows super.onCreate; the manager is reused if inject() already created it, otherwise
        // it is created here.
        initSavedStateHolder();
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stays null if onCreate never reached initSavedStateHolder, and then nothing is cleared.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    protected void inject() {
        if (!injected) {
            // Marked before injecting, so a thrown exception still leaves later calls doing
            // nothing.
            injected = true;
            // Throws ClassCastException if generatedComponent() returns an object not implementing
            // PlayEndingStoryInjector.
            PlayEndingStoryInjector injector = ((PlayEndingStoryInjector) this.generatedComponent());
            // unsafeCast does no check; the explicit cast confirms this object is a
            // PlayEndingStoryActivity.
            injector.injectPlayEndingStoryActivity(((PlayEndingStoryActivity) UnsafeCasts.unsafeCast(this)));
        }
    }
}
