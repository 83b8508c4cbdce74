package com.jalnelia.picka.ui.feature.main.myinfo;

import app.myinfo.ScenarioHistoryViewModel;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Key of the HistoryViewModel entry in the view model key set: the name of the class that the screens request.
 */
@IdentifierNameString
public final class HistoryViewModel_KeyModule_LazyMapKey {
  public static String lazyClassKeyName = "app.myinfo.ScenarioHistoryViewModel";

  @KeepFieldType
  ScenarioHistoryViewModel keepFieldType;
}
