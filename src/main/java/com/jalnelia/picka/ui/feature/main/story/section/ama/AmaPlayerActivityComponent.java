/*
 * Declares the injection call that injectActivity makes for AmaPlayerActivity.
 */
package com.jalnelia.picka.ui.feature.main.story.section.ama;

public interface AmaPlayerActivityComponent {
    void injectAmaPlayerActivity(AmaPlayerActivity amaPlayerActivity);
}
