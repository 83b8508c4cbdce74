package com.jalnelia.picka.ui.feature.main.story;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Key of the StoryTabViewModel entry in the view model key set: the name of the class that the screens request.
 */
@IdentifierNameString
public final class StoryTabViewModel_KeyModule_LazyMapKey {
  public static String lazyClassKeyName = "com.jalnelia.picka.ui.feature.main.story.StoryTabViewModel";

  @KeepFieldType
  StoryTabViewModel keepFieldType;
}
