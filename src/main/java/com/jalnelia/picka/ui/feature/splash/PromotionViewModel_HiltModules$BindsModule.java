/*
 * Declares an abstract binding that exposes PromotionViewModel as ViewModel. The private
 * constructor blocks instantiation.
 */
package com.jalnelia.picka.ui.feature.splash;

import androidx.lifecycle.ViewModel;

public abstract class PromotionViewModel_HiltModules$BindsModule {
   private PromotionViewModel_HiltModules$BindsModule() {
   }

   public abstract ViewModel binds(PromotionViewModel viewModel);
}
