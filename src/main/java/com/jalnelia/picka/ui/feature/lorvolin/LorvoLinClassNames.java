package com.jalnelia.picka.ui.feature.lorvolin;

/**
 * Holds a class name string assigned once in the static initializer. It is the same value as in
 * LorvoLinClassNamesAlt.
 */
public abstract class LorvoLinClassNames {
   public static String factoryClassName;

   static {
      factoryClassName = "com.jalnelia.picka.ui.feature.lorvolin.f";
   }
}
