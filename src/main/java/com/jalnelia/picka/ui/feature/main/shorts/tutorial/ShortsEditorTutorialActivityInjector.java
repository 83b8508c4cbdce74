/*
 * Implemented by the Hilt component to inject ShortsEditorTutorialActivity's members.
 */
package com.jalnelia.picka.ui.feature.main.shorts.tutorial;

public interface ShortsEditorTutorialActivityInjector {
  void injectShortsEditorTutorialActivity(ShortsEditorTutorialActivity activity);
}
