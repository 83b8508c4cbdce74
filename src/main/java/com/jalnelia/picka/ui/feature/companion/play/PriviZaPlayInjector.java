package com.jalnelia.picka.ui.feature.companion.play;

/**
 * Called at most once per activity, from Hilt_PriviZaPlayActivity.inject(), on the object
 * generatedComponent() returns.
 */
public interface PriviZaPlayInjector {
    void injectPriviZaPlayActivity(PriviZaPlayActivity priviZaPlayActivity);
}
