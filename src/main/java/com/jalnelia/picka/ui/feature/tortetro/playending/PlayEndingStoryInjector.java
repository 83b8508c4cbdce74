/*
 * Receives a PlayEndingStoryActivity from Hilt_PlayEndingStoryActivity.inject(), at most once per
 * activity.
 */
package com.jalnelia.picka.ui.feature.tortetro.playending;

public interface PlayEndingStoryInjector {
    void injectPlayEndingStoryActivity(PlayEndingStoryActivity playEndingStoryActivity);
}
