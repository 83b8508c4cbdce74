/*
 * Lets a Dagger component inject members into an ArchiveActivity instance.
 */
package com.jalnelia.picka.ui.feature.play.archive;

public interface ArchiveActivityInjector {
    void injectArchiveActivity(ArchiveActivity archiveActivity);
}
