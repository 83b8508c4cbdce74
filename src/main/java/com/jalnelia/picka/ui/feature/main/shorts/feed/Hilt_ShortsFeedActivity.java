/*
 * Brings ShortsFeedActivity under Hilt injection. inject() is triggered by a context-available
 * listener registered in the constructor. It reads the component from an ActivityComponentManager
 * that componentManager() builds lazily and hands the activity to ShortsFeedActivityInjector.
 * onCreate and onDestroy share that manager to set up and then clear the SavedStateHandleHolder.
 */
package com.jalnelia.picka.ui.feature.main.shorts.feed;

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

public abstract class Hilt_ShortsFeedActivity extends PickaActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the manager written under the lock is safely visible to the unlocked fast-path
     * read.
     */
    private volatile ActivityComponentManager activityComponentManager;

    /**
     * Dedicated lock, so code synchronizing on the activity cannot contend with manager creation.
     */
    private final Object componentManagerLock = new Object();

    /**
     * Assigned in setupComponentManager; it stays null if that never ran, hence the null check in
     * onDestroy.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private boolean injected = false;

    /**
     * Package-private, limiting subclasses to this package.
     */
    Hilt_ShortsFeedActivity() {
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
        // Feeds the superclass factory into Hilt's activity factory wrapper.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager componentManager() {
        // Two checks: the first avoids locking once the manager exists, and the second, under the
        // lock, stops a duplicate manager.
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
        // Reached at most once per instance, from componentManager() while it holds the lock.
        return new ActivityComponentManager(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must precede setupComponentManager, since inject() runs from the context-available
        // listener during super.onCreate.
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
     * Setting the flag first means a failed injection is not retried; generatedComponent() must return a
     * ShortsFeedActivityInjector or the cast throws.
     */
    protected void inject() {
        if (injected) {
            return;
        }
        injected = true;
        ((ShortsFeedActivityInjector) generatedComponent()).injectShortsFeedActivity((ShortsFeedActivity) UnsafeCasts.unsafeCast(this));
    }
}
