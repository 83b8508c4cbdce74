package com.jalnelia.picka.ui.feature.tarot.market;

/**
 * inject() casts the object from generatedComponent() to this type.
 */
public interface TarotMarketActivityInjector {
   void injectTarotMarketActivity(TarotMarketActivity activity);
}
