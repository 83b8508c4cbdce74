package com.jalnelia.picka.ui.feature.setting;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SettingItem2 {
  VIBRATION ,
  THEME ,
  TERMS ,
  POLICY ,
  LEAVE ,
  VERSION ,
  NOTIFICATION ,
  DEVELOPERS_OPTION ,;

  // Entries of this enum.
  private static final EnumEntries<SettingItem2> entries = EnumEntriesKt.enumEntries(values());
}
