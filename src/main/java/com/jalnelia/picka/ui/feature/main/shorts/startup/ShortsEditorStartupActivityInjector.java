/*
 * Implemented by the Hilt component to inject ShortsEditorStartupActivity's members.
 */
package com.jalnelia.picka.ui.feature.main.shorts.startup;

public interface ShortsEditorStartupActivityInjector {
  void injectShortsEditorStartupActivity(ShortsEditorStartupActivity activity);
}
