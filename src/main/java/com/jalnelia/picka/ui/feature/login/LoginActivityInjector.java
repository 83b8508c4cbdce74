/*
 * Declares the call Hilt_LoginActivity makes on its component to inject a LoginActivity.
 */
package com.jalnelia.picka.ui.feature.login;

public interface LoginActivityInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
