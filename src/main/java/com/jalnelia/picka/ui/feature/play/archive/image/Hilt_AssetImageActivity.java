/*
 * Gives AssetImageActivity Dagger Hilt member injection on top of PickaActivity. The constructor
 * subscribes inject() to the context-available event, and inject() injects this instance once
 * through the component's AssetImageActivityInjector. The component comes from an
 * ActivityComponentManager that is created lazily under a lock. onCreate fetches that manager's
 * SavedStateHandleHolder and seeds invalid ones with default creation extras, and onDestroy clears
 * it.
 */
package com.jalnelia.picka.ui.feature.play.archive.image;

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

public abstract class Hilt_AssetImageActivity extends PickaActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the lazy creation in getActivityComponentManager is seen completely by other
     * threads.
     */
    private volatile ActivityComponentManager activityComponentManager;

    /**
     * Null before onCreate; onDestroy clears it only once it is set.
     */
    private SavedStateHandleHolder componentManager;

    /**
     * Private monitor used only for creating the component manager.
     */
    private final Object componentLock = new Object();

    /**
     * Lets inject() run its body at most once per instance.
     */
    private boolean injected = false;

    Hilt_AssetImageActivity() {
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

    private void setUpComponentManager() {
        componentManager = getActivityComponentManager().getSavedStateHandleHolder();
        // A holder that is still valid keeps its state; only an invalid one gets new extras.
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
        // Checked again inside the lock, so concurrent first calls create a single manager.
        if (activityComponentManager == null) {
            synchronized (componentLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = createComponentManager();
                }
            }
        }
        return activityComponentManager;
    }

    /**
     * Creates a new component manager. Override this for custom components.
     */
    protected ActivityComponentManager createComponentManager() {
        // getActivityComponentManager calls this at most once per instance, while holding
        // componentLock.
        return new ActivityComponentManager(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpComponentManager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (componentManager != null) {
            componentManager.clear();
        }
    }

    /**
     * Injects the {@code AssetImageActivity} once.
     */
    protected void inject() {
        if (!injected) {
            // Raised before the casts, so a failure there is not retried on later calls.
            injected = true;
            // generatedComponent() must return an object implementing AssetImageActivityInjector, or this cast
            // throws ClassCastException.
            AssetImageActivityInjector injector = ((AssetImageActivityInjector) generatedComponent());
            // The cast succeeds only when this object is an AssetImageActivity, which the injector
            // method requires.
            AssetImageActivity assetImageActivity = ((AssetImageActivity) UnsafeCasts.unsafeCast(this));
            injector.injectAssetImageActivity(assetImageActivity);
        }
    }
}
