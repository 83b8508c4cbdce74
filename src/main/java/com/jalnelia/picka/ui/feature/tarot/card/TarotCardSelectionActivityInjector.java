package com.jalnelia.picka.ui.feature.tarot.card;

/**
 * Implemented by the object K() returns; injectActivity casts to it.
 */
public interface TarotCardSelectionActivityInjector {
   void injectTarotCardSelectionActivity(TarotCardSelectionActivity activity);
}
