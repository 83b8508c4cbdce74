package com.jalnelia.picka.ui.feature.splash;

// Class name used as the lazy map key for the promotion view model binding.
public abstract class PromotionRouteKeys {
   /**
    * Same value as PromotionRouteConstants.targetClassName; change both together.
    */
   public static String targetClassName = "com.jalnelia.picka.ui.feature.splash.u";
}
