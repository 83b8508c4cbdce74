/*
 * Connects LorvoLinActivity to its generated dependency component through a single
 * ActivityComponentManager that is built on first use. The constructor registers a
 * context-available listener, so the activity framework triggers injection rather than subclass
 * code. Injection reaches the subclass through the component cast to LorvoLinActivityInjector. The
 * same manager later supplies the SavedStateHandleHolder that onCreate prepares and onDestroy
 * clears, and the view model factory is wrapped around the superclass default.
 */
package com.jalnelia.picka.ui.feature.lorvolin;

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

/**
 * Base class for LorvoLinActivity. It injects the subclass once and manages the saved-state holder
 * across onCreate and onDestroy.
 */
public abstract class Hilt_LorvoLinActivity extends PickaActivity implements GeneratedComponentManager<Object> {
   /**
    * Volatile so that a thread taking the unlocked fast path in componentManager never sees a
    * partly built manager.
    */
   private volatile ActivityComponentManager componentManagerInstance;
   private final Object componentManagerLock;
   /**
    * Stays true after the first inject call, which makes later calls do nothing.
    */
   private boolean injected;
   /**
    * Null until onCreate runs, which is why onDestroy checks for null.
    */
   private SavedStateHandleHolder savedStateHolder;

   Hilt_LorvoLinActivity() {
      this.componentManagerLock = new Object();
      this.injected = false;
      this.registerContextListener();
   }

   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_LorvoLinActivity.this.inject();
         }
      });
   }

   private void initSavedStateHolder() {
      this.savedStateHolder = this.componentManager().getSavedStateHandleHolder();
      // Extras are supplied only while the holder reports itself invalid, so a holder that is
      // already valid is left untouched.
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
            // Checked again under the lock so that two threads that both saw null create only one
            // manager.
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
      // Stays null if onCreate never reached initSavedStateHolder, and clearing is then skipped.
      SavedStateHandleHolder holder = this.savedStateHolder;
      if (holder != null) {
         holder.clear();
      }

   }

   protected void inject() {
      if (!this.injected) {
         // Set before the injector call, so a repeated or re-entrant call cannot inject twice.
         this.injected = true;
         ((LorvoLinActivityInjector) this.generatedComponent()).injectLorvoLinActivity((LorvoLinActivity) UnsafeCasts.unsafeCast(this));
      }

   }
}
