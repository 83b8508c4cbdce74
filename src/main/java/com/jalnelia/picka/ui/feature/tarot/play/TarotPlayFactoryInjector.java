/*
 * Assigns the given factory directly to the activity's tarotPlayViewModelFactory field,
 * overwriting any earlier value.
 */
package com.jalnelia.picka.ui.feature.tarot.play;

public abstract class TarotPlayFactoryInjector {
   public static void injectViewModelFactory(TarotPlayActivity activity, TarotPlayViewModel.TarotPlayViewModelFactory factory) {
      activity.tarotPlayViewModelFactory = factory;
   }
}
