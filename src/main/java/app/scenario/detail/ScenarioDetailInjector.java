package app.scenario.detail;

import com.jalnelia.picka.ui.feature.main.story.StoryDetailViewModel;

/**
 * Implemented by the fragment component to inject ScenarioDetailFragment; the static method sets
 * the fragment's injected factory field.
 */
public interface ScenarioDetailInjector {
    void injectScenarioDetailFragment(ScenarioDetailFragment scenarioDetailFragment);

    static void injectStoryViewModelFactory(ScenarioDetailFragment instance,
            StoryDetailViewModel.StoryDetailAssistedFactory storyViewModelFactory) {
        instance.storyViewModelFactory = storyViewModelFactory;
    }
}
