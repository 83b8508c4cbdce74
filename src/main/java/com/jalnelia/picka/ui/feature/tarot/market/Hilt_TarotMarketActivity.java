/*
 * Provides the dependency-injection and saved-state plumbing for TarotMarketActivity. Its
 * constructor registers a listener that calls inject() once the activity context is available.
 * inject() asks the lazily created ActivityComponentManager for the component, casts it to
 * TarotMarketActivityInjector and injects the subclass at most once. onCreate gets the
 * SavedStateHandleHolder from that same manager after super.onCreate, and onDestroy clears it, so
 * the holder is used only between those two callbacks.
 */
package com.jalnelia.picka.ui.feature.tarot.market;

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

public abstract class Hilt_TarotMarketActivity extends PickaActivity implements GeneratedComponentManager<Object> {
   private volatile ActivityComponentManager componentManagerInstance;
   /**
    * Dedicated monitor for the one-time creation of the component manager.
    */
   private final Object componentManagerLock;
   private boolean injected;
   private SavedStateHandleHolder savedStateHolder;

   /**
    * Package-private, so the concrete subclass must live in this package; registering the listener
    * here puts it in place before any lifecycle callback runs.
    */
   Hilt_TarotMarketActivity() {
      this.componentManagerLock = new Object();
      this.injected = false;
      this.registerContextListener();
   }

   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_TarotMarketActivity.this.inject();
         }
      });
   }

   private void initSavedStateHolder() {
      this.savedStateHolder = this.componentManager().getSavedStateHandleHolder();
      if (this.savedStateHolder.isInvalid()) {
         this.savedStateHolder.setExtras(this.getDefaultViewModelCreationExtras());
      }

   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // The superclass factory is handed over as the delegate for the activity-level factory.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   // Lazily creates the component manager with double-checked locking.
   public final ActivityComponentManager componentManager() {
      // Fast path: once the manager is set, it is returned without taking the lock.
      if (this.componentManagerInstance == null) {
         Object lock = this.componentManagerLock;
         synchronized (lock) {
            if (this.componentManagerInstance == null) {
               this.componentManagerInstance = this.createComponentManager();
            }
         }
      }

      return this.componentManagerInstance;
   }

   /**
    * Called at most once per instance, from inside the locked block of componentManager.
    */
   protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.initSavedStateHolder();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      SavedStateHandleHolder holder = this.savedStateHolder;
      if (holder != null) {
         holder.clear();
      }

   }

   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         ((TarotMarketActivityInjector) this.generatedComponent()).injectTarotMarketActivity((TarotMarketActivity) UnsafeCasts.unsafeCast(this));
      }

   }
}
