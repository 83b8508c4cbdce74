/*
 * Connects ShortsCreatorActivity to Hilt injection. The constructor registers a listener, so
 * inject() runs once the activity has a context. inject() takes the component from the
 * ActivityComponentManager that componentManager() builds on first use and hands the activity to
 * ShortsCreatorActivityInjector. The same manager supplies the SavedStateHandleHolder that
 * onCreate sets up and onDestroy clears.
 */
package com.jalnelia.picka.ui.feature.main.shorts.creator;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.activity.contextaware.OnContextAvailableListener;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.picka.ui.base.PickaActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_ShortsCreatorActivity extends PickaActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so a manager published under the lock is seen fully built by the unlocked check.
     */
    private volatile ActivityComponentManager activityComponentManager;

    /**
     * Private lock object, so synchronizing on the activity elsewhere never blocks manager
     * creation.
     */
    private final Object componentManagerLock = new Object();

    /**
     * Stays null if onCreate never reached setupComponentManager, which is why onDestroy checks
     * it.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private boolean injected = false;

    /**
     * Package-private constructor, so only classes in this package can extend this one.
     */
    Hilt_ShortsCreatorActivity() {
        super();
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Injects dependencies as soon as a context becomes available.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void setupComponentManager() {
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
        }
    }


    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to Hilt's activity factory wrapper.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once a manager exists, and the
        // inner one prevents a second manager.
        if (activityComponentManager == null) {
            synchronized (componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = createComponentManager();
                }
            }
        }
        return activityComponentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        // Invoked at most once per instance by componentManager(), while holding its lock.
        return new ActivityComponentManager(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Ordered before setupComponentManager because inject(), triggered by the
        // context-available listener, runs during super.onCreate.
        super.onCreate(savedInstanceState);
        setupComponentManager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }


    /**
     * The flag is set before the call, so a failing injection is never retried; generatedComponent() must return a
     * ShortsCreatorActivityInjector or the cast throws.
     */
    protected void inject() {
        if (injected) {
            return;
        }
        injected = true;
        ((ShortsCreatorActivityInjector) generatedComponent()).injectShortsCreatorActivity((ShortsCreatorActivity) UnsafeCasts.unsafeCast(this));
    }
}
