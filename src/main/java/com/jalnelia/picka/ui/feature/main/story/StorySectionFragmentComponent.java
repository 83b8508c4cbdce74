/*
 * Declares the injection call injectFragment uses for StorySectionFragment after attach.
 */
package com.jalnelia.picka.ui.feature.main.story;

public interface StorySectionFragmentComponent {
    void injectStorySectionFragment(StorySectionFragment storySectionFragment);
}
