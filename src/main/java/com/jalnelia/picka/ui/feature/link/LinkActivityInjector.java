/*
 * Declares the call Hilt_LinkActivity makes on its component to inject a LinkActivity.
 */
package com.jalnelia.picka.ui.feature.link;

public interface LinkActivityInjector {
  void injectLinkActivity(LinkActivity linkActivity);
}
