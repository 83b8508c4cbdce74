/*
 * Declares the call that injects a ShortFormVideoActivity; Hilt_ShortFormVideoActivity.injectOnce
 * casts the generated component to this type.
 */
package com.jalnelia.picka.ui.feature.play.shortform;

public interface ShortFormVideoActivityInjector {
  void injectShortFormVideoActivity(ShortFormVideoActivity activity);
}
