package com.jalnelia.picka.ui.feature.main.shorts.creator;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.picka.ui.base.PickaActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Base for ShortsCreatorActivity that wires injection and its component manager; each instance
 * injects at most once.
 */
public abstract class Hilt_ShortsCreatorActivity extends PickaActivity implements sq.b_2 {
    private volatile ActivityComponentManager activityComponentManager;

    private final Object componentManagerLock = new Object();

    private SavedStateHandleHolder savedStateHandleHolder;

    private boolean injected = false;

    /**
     * The listener is registered during construction, so it is in place before the activity gets a
     * context.
     */
    Hilt_ShortsCreatorActivity() {
        super();
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Injects dependencies as soon as a context becomes available.
        addOnContextAvailableListener(new e.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    /**
     * Called from onCreate only after super.onCreate, so the holder field is null before that.
     */
    private void setupComponentManager() {
        savedStateHandleHolder = componentManager().b();
        if (savedStateHandleHolder.c()) {
            savedStateHandleHolder.d(this.getDefaultViewModelCreationExtras());
        }
    }


    /**
     * Delegates to the component manager, creating it on first use.
     */
    @Override
    public final Object K() {
        return componentManager().K();
    }

    /**
     * The superclass factory is read fresh on each call and passed along.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.a(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking: the volatile field lets other threads see a fully built manager, and
     * the private lock cannot be held by outside code.
     */
    public final ActivityComponentManager componentManager() {
        if (activityComponentManager == null) {
            synchronized (componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = createComponentManager();
                }
            }
        }
        return activityComponentManager;
    }

    /**
     * Runs at most once per instance, under the lock; subclasses may override it.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupComponentManager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Null when onDestroy runs without setupComponentManager having run.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }


    /**
     * The flag is set before the call, so a failing injection is never retried; K() must return a
     * ShortsCreatorActivityInjector or the cast throws.
     */
    protected void inject() {
        if (injected) {
            return;
        }
        injected = true;
        ((ShortsCreatorActivityInjector) K()).injectShortsCreatorActivity((ShortsCreatorActivity) sq.d_2.a(this));
    }
}
