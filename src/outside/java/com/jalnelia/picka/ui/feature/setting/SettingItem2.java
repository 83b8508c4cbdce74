package com.jalnelia.picka.ui.feature.setting;

import ot.a_2;
import ot.b_2;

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
  private static final a_2 entries = b_2.a(values());
}
