package com.jalnelia.picka.ui.feature.companion.info;

public abstract class PriviZaInfoTargetNames {
  /**
   * Holds the same string as PriviZaInfoClassNames; keep both in step.
   */
  public static String activityClassName = "com.jalnelia.picka.ui.feature.companion.info.a0";
}
