/*
 * Wires VoteActivity into its generated dependency component and manages its
 * SavedStateHandleHolder. Control starts in the constructor, which adds a listener that calls
 * inject() when the activity context becomes available. inject() runs once, casting the component
 * from componentManager() to VoteActivityInjector. componentManager() builds its
 * ActivityComponentManager once under a lock and returns that same manager on every later call.
 * onCreate takes the holder from that manager, and onDestroy clears it.
 */
package com.jalnelia.picka.ui.feature.vote;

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

public abstract class Hilt_VoteActivity extends PickaActivity implements GeneratedComponentManager<Object> {
   /**
    * Volatile so that the unsynchronized read in componentManager sees a complete object.
    */
   private volatile ActivityComponentManager componentManagerInstance;
   private final Object componentManagerLock;
   private boolean injected;
   /**
    * Set in onCreate and read in onDestroy; it is null if onCreate never ran initSavedStateHolder.
    */
   private SavedStateHandleHolder savedStateHolder;

   Hilt_VoteActivity() {
      this.componentManagerLock = new Object();
      this.injected = false;
      this.registerContextListener();
   }

   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_VoteActivity.this.inject();
         }
      });
   }

   private void initSavedStateHolder() {
      this.savedStateHolder = this.componentManager().getSavedStateHandleHolder();
      // Extras are set only for an invalid holder; a valid holder is kept as it is.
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
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   // Lazily creates the component manager with double-checked locking.
   public final ActivityComponentManager componentManager() {
      if (this.componentManagerInstance == null) {
         Object lock = this.componentManagerLock;
         synchronized (lock) {
            if (this.componentManagerInstance == null) {
               // At most one thread reaches this line per instance, because the null check is
               // repeated under the lock.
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
      if (holder != null) {
         holder.clear();
      }

   }

   protected void inject() {
      if (!this.injected) {
         // The flag is set before injecting, so even a nested call back into inject returns at
         // once.
         this.injected = true;
         ((VoteActivityInjector) this.generatedComponent()).injectVoteActivity((VoteActivity) UnsafeCasts.unsafeCast(this));
      }

   }
}
