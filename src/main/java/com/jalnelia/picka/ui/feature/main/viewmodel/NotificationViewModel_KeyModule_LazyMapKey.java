package com.jalnelia.picka.ui.feature.main.viewmodel;

import app.tarot.viewmodel.NotificationViewModel;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Key of the NotificationViewModel entry in the view model key set: the name of the class that the screens request.
 */
@IdentifierNameString
public final class NotificationViewModel_KeyModule_LazyMapKey {
  public static String lazyClassKeyName = "app.tarot.viewmodel.NotificationViewModel";

  @KeepFieldType
  NotificationViewModel keepFieldType;
}
