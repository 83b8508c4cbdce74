/*
 * Provides Hilt dependency injection for the IronSource reward video ad activity. Its constructor
 * registers a context listener that injects the activity once through
 * IronSourceRewardVideoAdActivityInjector. An activity component manager, built on first use under
 * a lock, supplies the component and a saved-state holder. onCreate prepares that holder's view
 * model extras, and onDestroy clears it. The default view model factory is wrapped by Hilt's
 * activity factory.
 */
package com.jalnelia.picka.ui.feature.shop.freeproduct.videoad.ironsource;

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

public abstract class Hilt_IronSourceRewardVideoAdActivity extends PickaActivity implements GeneratedComponentManager<Object> {
    /**
     * Saved-state holder taken from the component manager in onCreate; it is null before that and
     * cleared in onDestroy.
     */
    private SavedStateHandleHolder componentManager;

    private volatile ActivityComponentManager activityComponentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_IronSourceRewardVideoAdActivity() {
        // Injection is tied to context availability, which happens inside super.onCreate, so later
        // onCreate code already sees injected fields.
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
        // Only a holder that reports invalid receives the default view model creation extras.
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
        // Double-checked locking ensures concurrent first callers share one manager; the volatile
        // field publishes it safely.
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
        // Runs after super.onCreate, so the holder is prepared after injection has happened.
        initComponentManager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips clearing when onCreate never assigned the holder.
        if (componentManager != null) {
            componentManager.clear();
        }
    }

    protected void inject() {
        // Setting the flag first makes injection one-shot, even if the context callback fires
        // again.
        if (!injected) {
            injected = true;
            ((IronSourceRewardVideoAdActivityInjector) generatedComponent()).injectIronSourceRewardVideoAdActivity((IronSourceRewardVideoAdActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
