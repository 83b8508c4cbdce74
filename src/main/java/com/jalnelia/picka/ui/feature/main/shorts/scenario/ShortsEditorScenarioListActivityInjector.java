/*
 * Implemented by the Hilt component to inject ShortsEditorScenarioListActivity's members.
 */
package com.jalnelia.picka.ui.feature.main.shorts.scenario;

public interface ShortsEditorScenarioListActivityInjector {
  void injectShortsEditorScenarioListActivity(ShortsEditorScenarioListActivity activity);
}
