package com.jalnelia.picka.ui.feature.tarot.play;

/**
 * inject() casts the object from K() to this type.
 */
public interface TarotPlayActivityInjector {
   void injectTarotPlayActivity(TarotPlayActivity activity);
}
