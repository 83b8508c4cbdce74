/*
 * Holds one static method that always returns true; the class cannot be instantiated.
 */
package com.jalnelia.picka.ui.feature.main.story;

public final class StoryTabViewModel_HiltModules$KeyModule {


    private StoryTabViewModel_HiltModules$KeyModule() {}

    public static boolean provide() {

        return true;
    }
}
