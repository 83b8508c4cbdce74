/*
 * Receives a PlayEndingActivity from Hilt_PlayEndingActivity.inject(), at most once per activity.
 */
package com.jalnelia.picka.ui.feature.tortetro.playending;

public interface PlayEndingInjector {
    void injectPlayEndingActivity(PlayEndingActivity playEndingActivity);
}
