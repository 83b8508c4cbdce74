/*
 * Interface that Hilt_PlayActivity casts its component to before injecting the activity.
 */
package com.jalnelia.picka.ui.feature.play;

public interface PlayInjector {
  void injectPlayActivity(PlayActivity playActivity);
}
