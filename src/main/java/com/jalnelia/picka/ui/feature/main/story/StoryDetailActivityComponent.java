/*
 * Declares the injection call that injectActivity uses to fill StoryDetailActivity.
 */
package com.jalnelia.picka.ui.feature.main.story;

public interface StoryDetailActivityComponent {
    void injectStoryDetailActivity(StoryDetailActivity activity);
}
