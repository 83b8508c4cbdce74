/*
 * Wires InventoryActivity into Hilt. The constructor registers a context-available listener that
 * calls injectActivity, which casts the activity component to InventoryActivityInjector and
 * injects the activity at most once. That component comes from an ActivityComponentManager built
 * lazily under double-checked locking on componentLock. After super.onCreate the activity keeps
 * the manager's SavedStateHandleHolder, gives it the default view-model creation extras when it
 * reports invalid, and clears it in onDestroy. The default ViewModel factory is wrapped so that
 * view models can be resolved through the component.
 */
package com.jalnelia.picka.ui.feature.shop.inventory;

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

public abstract class Hilt_InventoryActivity extends PickaActivity implements GeneratedComponentManager<Object> {
    private volatile ActivityComponentManager componentManagerInstance;
    private SavedStateHandleHolder activityComponentManager;
    private final Object componentLock = new Object();
    /**
     * Set to true before the inject call, so a later context-available callback or a re-entrant
     * call skips injection rather than injecting twice.
     */
    private boolean injected = false;

    Hilt_InventoryActivity() {
        registerContextListener();
    }

    private final void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_InventoryActivity.this.injectActivity();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getComponentManager() {
        // The outer check skips the lock once the manager exists. The inner check stops a thread
        // that waited on the lock from building a second manager. The field is volatile so other
        // threads see the fully built manager.
        if (this.componentManagerInstance == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = this.createComponentManager();
                }
            }
        }
        return this.componentManagerInstance;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.attachComponentManager();
    }

    private final void attachComponentManager() {
        this.activityComponentManager = this.getComponentManager().getSavedStateHandleHolder();
        if (this.activityComponentManager.isInvalid()) {
            this.activityComponentManager.setExtras(this.getDefaultViewModelCreationExtras());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.activityComponentManager != null) {
            this.activityComponentManager.clear();
        }
    }

    protected void injectActivity() {
        if (!this.injected) {
            this.injected = true;
            ((InventoryActivityInjector) this.generatedComponent()).injectInventoryActivity((InventoryActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
