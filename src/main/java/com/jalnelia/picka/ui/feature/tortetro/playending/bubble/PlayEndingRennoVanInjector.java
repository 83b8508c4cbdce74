/*
 * Declares the call Hilt_PlayEndingRennoVanActivity makes on its component to inject the activity.
 */
package com.jalnelia.picka.ui.feature.tortetro.playending.bubble;

public interface PlayEndingRennoVanInjector {
  void injectPlayEndingRennoVanActivity(PlayEndingRennoVanActivity playEndingRennoVanActivity);
}
