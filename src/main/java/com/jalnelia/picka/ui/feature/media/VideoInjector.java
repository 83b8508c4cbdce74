/*
 * Contract checked by the cast in Hilt_VideoActivity.inject; the component must implement it.
 */
package com.jalnelia.picka.ui.feature.media;

public interface VideoInjector {
  void injectVideoActivity(VideoActivity videoActivity);
}
