/*
 * Provides StoryTabSectionDetailActivity's dependency wiring: a component manager built lazily
 * under a lock, and a single injection through StoryTabSectionDetailActivityComponent. That
 * injection is triggered by a context-available listener registered at construction. After
 * super.onCreate the activity takes the manager's saved-state holder, seeding it with default
 * creation extras when it is invalid, and it clears the holder in onDestroy. ViewModel creation
 * uses a factory that wraps the superclass default.
 */
package com.jalnelia.picka.ui.feature.main.story.section.detail;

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

public abstract class Hilt_StoryTabSectionDetailActivity extends PickaActivity implements GeneratedComponentManager<Object> {
    /**
     * Read without the lock on the fast path; volatile ensures that read sees the manager fully
     * constructed.
     */
    private volatile ActivityComponentManager activityComponentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Null between construction and onCreate, and whenever onCreate stops before
     * initComponentManager.
     */
    private SavedStateHandleHolder componentManager;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the delegate for ViewModels the wrapper does not
        // handle.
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
        this.initComponentManager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards an onDestroy that follows an onCreate which never fetched the holder.
        if (componentManager != null) {
            componentManager.clear();
        }
    }

    protected void injectActivity() {
        // Setting the flag before the call means a second context callback returns without
        // injecting.
        if (!injected) {
            injected = true;
            ((StoryTabSectionDetailActivityComponent) this.generatedComponent())
                    .injectStoryTabSectionDetailActivity((StoryTabSectionDetailActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private void initComponentManager() {
        componentManager = getComponentManager().getSavedStateHandleHolder();
        // A fresh holder needs the default creation extras
        if (componentManager.isInvalid()) {
            componentManager.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    Hilt_StoryTabSectionDetailActivity() {
        super();
        addContextListener();
    }

    /**
     * Stays true for the activity's lifetime once set; nothing here resets it.
     */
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
