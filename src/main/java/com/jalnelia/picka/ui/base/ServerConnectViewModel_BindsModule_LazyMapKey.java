package com.jalnelia.picka.ui.base;

import offerwall.ServerConnectViewModel;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Key of the ServerConnectViewModel entry in the view model map: the name of the class that the screens request.
 */
@IdentifierNameString
public final class ServerConnectViewModel_BindsModule_LazyMapKey {
  public static String lazyClassKeyName = "offerwall.ServerConnectViewModel";

  @KeepFieldType
  ServerConnectViewModel keepFieldType;
}
