/*
 * Gives StoryDetailActivity a lazily created activity component manager and injects it once,
 * through StoryDetailActivityComponent, when the activity's context becomes available. The
 * constructor registers that context listener. onCreate then takes the manager's saved-state
 * holder, and onDestroy clears it. ViewModel lookups go through a factory wrapped around the
 * superclass default, so they draw on the same component.
 */
package com.jalnelia.picka.ui.feature.main.story;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.picka.ui.base.PickaShopActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_StoryDetailActivity extends PickaShopActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that a manager published inside the lock in getComponentManager is seen fully
     * built by threads that read it without locking.
     */
    private volatile ActivityComponentManager activityComponentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Saved-state holder taken from the manager in onCreate; it stays null if onCreate never
     * reached initComponentManager.
     */
    private SavedStateHandleHolder componentManager;
    /**
     * Guards injectActivity so a repeated context callback does not inject a second time.
     */
    private boolean injected = false;

    Hilt_StoryDetailActivity() {
        // Registering here puts the listener in place before the context can become available.
        addContextListener();
    }

    private void initComponentManager() {
        componentManager = getComponentManager().getSavedStateHandleHolder();
        // A fresh holder needs the default creation extras
        if (componentManager.isInvalid()) {
            componentManager.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    private void addContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * The flag is set before injecting, and the cast hands the component the concrete
     * StoryDetailActivity it expects.
     */
    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((StoryDetailActivityComponent) generatedComponent())
                    .injectStoryDetailActivity((StoryDetailActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initComponentManager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate did not reach initComponentManager, so there is nothing to clear.
        if (componentManager != null) {
            componentManager.clear();
        }
    }

    public final ActivityComponentManager getComponentManager() {
        if (activityComponentManager == null) {
            synchronized (componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = createComponentManager();
                }
            }
        }
        return activityComponentManager;
    }
}
