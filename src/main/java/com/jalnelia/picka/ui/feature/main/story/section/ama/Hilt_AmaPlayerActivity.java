/*
 * Supplies AmaPlayerActivity with an activity component manager created on first request. It
 * injects the activity through AmaPlayerActivityComponent the first time its context becomes
 * available, using a listener added in the constructor. onCreate fetches the manager's saved-state
 * holder, filling in default creation extras when the holder is invalid, and onDestroy clears it.
 * getDefaultViewModelProviderFactory wraps the superclass factory so ViewModels resolve against
 * the same component.
 */
package com.jalnelia.picka.ui.feature.main.story.section.ama;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.picka.ui.base.PickaActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AmaPlayerActivity extends PickaActivity implements GeneratedComponentManager<Object> {
    /**
     * Checked once without the lock and again inside it, so only one manager is created even when
     * threads race; volatile lets the unlocked read see a fully built object.
     */
    private volatile ActivityComponentManager activityComponentManager;

    private final Object componentManagerLock = new Object();

    private SavedStateHandleHolder componentManager;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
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

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate; from here on onDestroy has a holder to clear.
        initComponentManager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped when the holder was never fetched.
        if (componentManager != null) {
            componentManager.clear();
        }
    }

    protected void injectActivity() {
        // The flag is set first, so even a repeated context callback injects only once.
        if (!injected) {
            injected = true;
            ((AmaPlayerActivityComponent) generatedComponent())
                    .injectAmaPlayerActivity((AmaPlayerActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private void initComponentManager() {
        componentManager = getComponentManager().getSavedStateHandleHolder();
        // A fresh holder needs the default creation extras
        if (componentManager.isInvalid()) {
            componentManager.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    Hilt_AmaPlayerActivity() {
        super();
        // Registered at construction, so the listener exists before the context becomes available.
        addContextListener();
    }

    private boolean injected = false;

    private void addContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }
}
