/*
 * Declares the call that injects a StorySuggestActivity; Hilt_StorySuggestActivity.injectOnce
 * casts the generated component to this type.
 */
package com.jalnelia.picka.ui.feature.play.suggest;

public interface StorySuggestActivityInjector {
  void injectStorySuggestActivity(StorySuggestActivity activity);
}
