/*
 * Declares the call Hilt_ImageActivity makes on its component to inject an ImageActivity.
 */
package com.jalnelia.picka.ui.feature.image;

public interface ImageActivityInjector {
  void injectImageActivity(ImageActivity imageActivity);
}
