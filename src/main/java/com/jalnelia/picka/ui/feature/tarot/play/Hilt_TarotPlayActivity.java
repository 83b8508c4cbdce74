/*
 * Sets up dependency injection for TarotPlayActivity and ties its SavedStateHandleHolder to the
 * activity lifecycle. One ActivityComponentManager, created lazily under a lock, serves both
 * generatedComponent() and initSavedStateHolder(). inject() casts the result of
 * generatedComponent() to TarotPlayActivityInjector. A context-available listener added in the
 * constructor triggers inject(), and the injected flag limits it to one run per instance. onCreate
 * fills the holder's extras when the holder is invalid, and onDestroy clears whatever holder was
 * stored.
 */
package com.jalnelia.picka.ui.feature.tarot.play;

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

public abstract class Hilt_TarotPlayActivity extends PickaActivity implements GeneratedComponentManager<Object> {
   private volatile ActivityComponentManager componentManagerInstance;
   private final Object componentManagerLock;
   /**
    * False until the first inject call, and it never goes back to false.
    */
   private boolean injected;
   private SavedStateHandleHolder savedStateHolder;

   Hilt_TarotPlayActivity() {
      this.componentManagerLock = new Object();
      this.injected = false;
      this.registerContextListener();
   }

   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_TarotPlayActivity.this.inject();
         }
      });
   }

   private void initSavedStateHolder() {
      // Comes from the same manager that supplies the component, so both share one source.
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
      // Delegates to the superclass factory through the activity-level factory wrapper.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   // Lazily creates the component manager with double-checked locking.
   public final ActivityComponentManager componentManager() {
      if (this.componentManagerInstance == null) {
         Object lock = this.componentManagerLock;
         synchronized (lock) {
            // The second check inside the lock stops racing threads from each creating a manager.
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
      this.initSavedStateHolder();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      SavedStateHandleHolder holder = this.savedStateHolder;
      // Null when onCreate did not reach initSavedStateHolder, in which case clearing is skipped.
      if (holder != null) {
         holder.clear();
      }

   }

   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         ((TarotPlayActivityInjector) this.generatedComponent()).injectTarotPlayActivity((TarotPlayActivity) UnsafeCasts.unsafeCast(this));
      }

   }
}
