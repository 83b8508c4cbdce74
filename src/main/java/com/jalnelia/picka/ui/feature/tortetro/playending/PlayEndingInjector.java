package com.jalnelia.picka.ui.feature.tortetro.playending;

/**
 * Used by Hilt_PlayEndingStoryActivity.inject(), not by Hilt_PlayEndingActivity.
 */
public interface PlayEndingInjector {
    void injectPlayEndingStoryActivity(PlayEndingStoryActivity playEndingStoryActivity);
}
