/*
 * Provides Hilt dependency injection for the reward video ad activity. The constructor registers a
 * listener that injects the activity once through RewardVideoAdActivityInjector when its context
 * becomes available. A lazily created activity component manager supplies the component and a
 * saved-state holder, whose extras are filled in onCreate and cleared in onDestroy. View models
 * come from Hilt's activity factory wrapped around the default one.
 */
package com.jalnelia.picka.ui.feature.shop.freeproduct.videoad;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.picka.ui.base.PickaActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_RewardVideoAdActivity extends PickaActivity implements GeneratedComponentManager<Object> {
    /**
     * Saved-state holder assigned in onCreate and cleared in onDestroy; it is null until onCreate
     * runs.
     */
    private SavedStateHandleHolder componentManager;

    private volatile ActivityComponentManager activityComponentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_RewardVideoAdActivity() {
        // The listener fires during super.onCreate, so fields are injected before subclass code
        // after that call.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initComponentManager() {
        componentManager = getActivityComponentManager().getSavedStateHandleHolder();
        // Extras are given to the holder only when it reports invalid, which leaves a holder that
        // already has state untouched.
        if (componentManager.isInvalid()) {
            componentManager.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getActivityComponentManager() {
        // Double-checked locking: the volatile read avoids locking once the manager exists.
        if (activityComponentManager == null) {
            synchronized (componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = createActivityComponentManager();
                }
            }
        }
        return activityComponentManager;
    }

    protected ActivityComponentManager createActivityComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is set up after super.onCreate, once injection through the listener has run.
        initComponentManager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against a destroy that happens without onCreate having assigned the holder.
        if (componentManager != null) {
            componentManager.clear();
        }
    }

    protected void inject() {
        // The flag makes injection one-shot even if the context callback repeats.
        if (!injected) {
            injected = true;
            ((RewardVideoAdActivityInjector) generatedComponent()).injectRewardVideoAdActivity((RewardVideoAdActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
