package com.jalnelia.picka.ui.feature.splash;

// Class name used as the lazy map key for the login view model binding.
public abstract class SplashRouteConstants {
   /**
    * Same value as SplashRouteKeys.targetClassName; change both together.
    */
   public static String targetClassName = "com.jalnelia.picka.ui.feature.splash.j";
}
