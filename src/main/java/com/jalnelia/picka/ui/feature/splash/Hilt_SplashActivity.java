/*
 * Hooks SplashActivity, which builds on PickaAuthActivity, into Hilt. A listener added in the
 * constructor runs injectActivity once a context is available. That method casts the lazily built
 * activity component to SplashActivityInjector and injects the activity a single time. The
 * ActivityComponentManager is created on first use under double-checked locking. onCreate stores
 * the manager's SavedStateHandleHolder and sets the default view-model creation extras when the
 * holder reports invalid. onDestroy clears the holder again.
 */
package com.jalnelia.picka.ui.feature.splash;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.activity.contextaware.OnContextAvailableListener;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.jalnelia.picka.ui.feature.login.PickaAuthActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_SplashActivity extends PickaAuthActivity implements GeneratedComponentManager<Object> {
   private volatile ActivityComponentManager componentManagerInstance;
   private SavedStateHandleHolder activityComponentManager;
   private final Object componentLock = new Object();
   private boolean injected = false;

   Hilt_SplashActivity() {
      this.registerContextListener();
   }

   private final void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_SplashActivity.this.injectActivity();
         }
      });
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // The superclass factory is passed as the delegate that the returned factory wraps.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final ActivityComponentManager getComponentManager() {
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

   protected void injectActivity() {
      // The flag is set before the cast and inject call, so repeated callbacks do not inject the
      // activity again.
      if (!this.injected) {
         this.injected = true;
         ((SplashActivityInjector)this.generatedComponent()).injectSplashActivity((SplashActivity)UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.attachComponentManager();
   }

   private final void attachComponentManager() {
      this.activityComponentManager = this.getComponentManager().getSavedStateHandleHolder();
      // Extras are set only when the holder reports itself invalid, so a holder that is already
      // valid keeps its current state.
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
}
