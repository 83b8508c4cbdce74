package com.jalnelia.picka.ui.feature.tarot.card;

/**
 * Implemented by the object generatedComponent() returns; injectActivity casts to it.
 */
public interface TarotCardSelectionActivityInjector {
   void injectTarotCardSelectionActivity(TarotCardSelectionActivity activity);
}
