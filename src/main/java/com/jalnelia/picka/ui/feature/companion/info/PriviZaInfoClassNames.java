/*
 * Holds a mutable public class-name string equal to PriviZaInfoTargetNames.activityClassName.
 */
package com.jalnelia.picka.ui.feature.companion.info;

public abstract class PriviZaInfoClassNames {
  public static String activityClassName = "com.jalnelia.picka.ui.feature.companion.info.a0";
}
