package com.jalnelia.picka.ui.feature.tarot.play;

/**
 * inject() casts the object from generatedComponent() to this type.
 */
public interface TarotPlayActivityInjector {
   void injectTarotPlayActivity(TarotPlayActivity activity);
}
