/*
 * Implemented by the Hilt component to inject ShortsPromptPreviewActivity's members.
 */
package com.jalnelia.picka.ui.feature.main.shorts.prompt;

public interface ShortsPromptPreviewActivityInjector {
  void injectShortsPromptPreviewActivity(ShortsPromptPreviewActivity activity);
}
