/*
 * Receives completion and progress updates, each update carrying progress and duration integers.
 */
package com.jalnelia.picka.ui.feature.main.story.section.ama;

public interface AmaProgressCallback {
    void onComplete();

    void onProgressChanged(int progress, int duration);
}
