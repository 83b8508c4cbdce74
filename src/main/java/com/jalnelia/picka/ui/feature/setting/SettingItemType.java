/*
 * Lists the kinds of row the settings menu can show; each SettingItem carries exactly one of them.
 */
package com.jalnelia.picka.ui.feature.setting;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SettingItemType {
  VIBRATION ,
  THEME ,
  TERMS ,
  POLICY ,
  LEAVE ,
  VERSION ,
  NOTIFICATION ,
  DEVELOPERS_OPTION ,;

  // Entries of this enum.
  private static final EnumEntries<SettingItemType> entries = EnumEntriesKt.enumEntries(values());
}
