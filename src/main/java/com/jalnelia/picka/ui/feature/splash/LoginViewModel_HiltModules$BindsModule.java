/*
 * Declares an abstract binding of LoginViewModel as ViewModel. The private constructor prevents
 * instances.
 */
package com.jalnelia.picka.ui.feature.splash;

import androidx.lifecycle.ViewModel;

public abstract class LoginViewModel_HiltModules$BindsModule {
   private LoginViewModel_HiltModules$BindsModule() {
   }

   public abstract ViewModel binds(LoginViewModel viewModel);
}
