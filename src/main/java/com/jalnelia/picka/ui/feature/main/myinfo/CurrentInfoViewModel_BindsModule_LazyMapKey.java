package com.jalnelia.picka.ui.feature.main.myinfo;

import app.myinfo.ScenarioViewModel;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Key of the CurrentInfoViewModel entry in the view model map: the name of the class that the screens request.
 */
@IdentifierNameString
public final class CurrentInfoViewModel_BindsModule_LazyMapKey {
  public static String lazyClassKeyName = "app.myinfo.ScenarioViewModel";

  @KeepFieldType
  ScenarioViewModel keepFieldType;
}
