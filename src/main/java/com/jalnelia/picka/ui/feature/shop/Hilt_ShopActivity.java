/*
 * Provides Hilt dependency injection for the shop activity. A context-available listener,
 * registered in the constructor, injects the activity once through ShopActivityInjector. An
 * activity component manager, created lazily under a lock, supplies both the component and a
 * saved-state holder. onCreate fills that holder's view model creation extras, and onDestroy
 * clears it.
 */
package com.jalnelia.picka.ui.feature.shop;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.picka.ui.base.PickaShopActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ShopActivity extends PickaShopActivity implements GeneratedComponentManager<Object> {
    /**
     * Saved-state holder taken from the component manager in onCreate; it is null before then and
     * cleared in onDestroy.
     */
    private SavedStateHandleHolder componentManager;

    private volatile ActivityComponentManager activityComponentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_ShopActivity() {
        // Registering in the constructor means injection runs when the activity's context becomes
        // available during super.onCreate, before code that follows it.
        registerContextListener();
    }

    private void initComponentManager() {
        componentManager = getActivityComponentManager().getSavedStateHandleHolder();
        // Default view model creation extras are set only when the holder reports itself invalid;
        // otherwise its current state is kept.
        if (componentManager.isInvalid()) {
            componentManager.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    protected ActivityComponentManager createActivityComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        // The flag keeps repeated context callbacks from injecting twice.
        if (!injected) {
            injected = true;
            ((ShopActivityInjector) generatedComponent()).injectShopActivity((ShopActivity) UnsafeCasts.unsafeCast(this));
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, by which time the listener has already injected the activity.
        initComponentManager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before onCreate assigned the holder.
        if (componentManager != null) {
            componentManager.clear();
        }
    }

    public final ActivityComponentManager getActivityComponentManager() {
        // Double-checked locking with the volatile field yields a single manager per activity
        // instance.
        if (activityComponentManager == null) {
            synchronized (componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = createActivityComponentManager();
                }
            }
        }
        return activityComponentManager;
    }
}
