/*
 * Declares the method that Hilt_SplashActivity.injectActivity calls, after a cast, to inject a
 * SplashActivity.
 */
package com.jalnelia.picka.ui.feature.splash;

public interface SplashActivityInjector {
   void injectSplashActivity(SplashActivity activity);
}
