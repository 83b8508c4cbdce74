/*
 * Lets a Dagger component inject members into a PlayCallFragment instance.
 */
package com.jalnelia.picka.ui.feature.play.call;

public interface CallCallingFragmentInjector {
    void injectCallCallingFragment(PlayCallFragment callCallingFragment);
}
