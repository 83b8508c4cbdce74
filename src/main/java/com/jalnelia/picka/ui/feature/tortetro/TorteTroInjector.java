package com.jalnelia.picka.ui.feature.tortetro;

/**
 * Called at most once per activity, from Hilt_TorteTroActivity.inject(), on the object
 * generatedComponent() returns.
 */
public interface TorteTroInjector {
    void injectTorteTroActivity(TorteTroActivity torteTroActivity);
}
