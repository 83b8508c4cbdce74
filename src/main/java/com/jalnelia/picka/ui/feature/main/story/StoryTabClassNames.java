package com.jalnelia.picka.ui.feature.main.story;

public abstract class StoryTabClassNames {
    // Fully qualified name of the story tab view model class
    public static String className = "com.jalnelia.picka.ui.feature.main.story.c1";
}
