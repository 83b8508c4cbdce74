/*
 * Declares the injection entry that injectActivity invokes for StoryTabSectionDetailActivity
 * instances.
 */
package com.jalnelia.picka.ui.feature.main.story.section.detail;

public interface StoryTabSectionDetailActivityComponent {
    void injectStoryTabSectionDetailActivity(StoryTabSectionDetailActivity storyTabSectionDetailActivity);
}
