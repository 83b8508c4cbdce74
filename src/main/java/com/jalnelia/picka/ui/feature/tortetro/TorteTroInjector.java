package com.jalnelia.picka.ui.feature.tortetro;

/**
 * Called at most once per activity, from Hilt_TorteTroActivity.inject(), on the object K()
 * returns.
 */
public interface TorteTroInjector {
    void injectTorteTroActivity(TorteTroActivity torteTroActivity);
}
