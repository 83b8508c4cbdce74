/*
 * Implemented by the Hilt component to inject ShortsPromptActivity's members.
 */
package com.jalnelia.picka.ui.feature.main.shorts.prompt;

public interface ShortsPromptActivityInjector {
  void injectShortsPromptActivity(ShortsPromptActivity activity);
}
