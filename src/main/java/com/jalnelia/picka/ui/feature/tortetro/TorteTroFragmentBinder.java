package com.jalnelia.picka.ui.feature.tortetro;

/**
 * Called at most once per fragment, from Hilt_TorteTroFragment.inject(), whichever onAttach runs
 * first.
 */
public interface TorteTroFragmentBinder {
    void injectTorteTroFragment(TorteTroFragment torteTroFragment);
}
