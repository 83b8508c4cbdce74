/*
 * Supplies WebViewActivity with dependency injection and lifecycle handling of its saved-state
 * holder. The constructor registers a context-available listener whose only job is to call
 * inject(). inject() injects the subclass once, through the component cast to
 * WebViewActivityInjector. That component and the SavedStateHandleHolder both come from one
 * ActivityComponentManager, created on first request with double-checked locking. onCreate
 * prepares the holder after super.onCreate, and onDestroy clears it after super.onDestroy.
 */
package com.jalnelia.picka.ui.feature.web;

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

public abstract class Hilt_WebViewActivity extends PickaActivity implements GeneratedComponentManager<Object> {
   private volatile ActivityComponentManager componentManagerInstance;
   /**
    * Lock object used only to serialize creation of the component manager.
    */
   private final Object componentManagerLock;
   private boolean injected;
   private SavedStateHandleHolder savedStateHolder;

   /**
    * Package-private constructor, so subclasses must share this package; the listener is
    * registered before any lifecycle callback can fire.
    */
   Hilt_WebViewActivity() {
      this.componentManagerLock = new Object();
      this.injected = false;
      this.registerContextListener();
   }

   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_WebViewActivity.this.inject();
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
      // Wraps the superclass factory, which is passed in as the delegate.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   // Lazily creates the component manager with double-checked locking.
   public final ActivityComponentManager componentManager() {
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
    * Protected hook that componentManager calls once per instance.
    */
   protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Invoked after super.onCreate, so the holder is prepared only once the superclass has run.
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
         ((WebViewActivityInjector) this.generatedComponent()).injectWebViewActivity((WebViewActivity) UnsafeCasts.unsafeCast(this));
      }

   }
}
