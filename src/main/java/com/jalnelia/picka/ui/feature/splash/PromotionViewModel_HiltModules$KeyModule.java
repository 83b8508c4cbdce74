/*
 * Offers a static provide method returning true every time. The private constructor forbids
 * instances.
 */
package com.jalnelia.picka.ui.feature.splash;

public final class PromotionViewModel_HiltModules$KeyModule {
   private PromotionViewModel_HiltModules$KeyModule() {
   }

   public static boolean provide() {
      return true;
   }
}
