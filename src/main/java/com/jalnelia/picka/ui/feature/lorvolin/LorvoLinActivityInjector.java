package com.jalnelia.picka.ui.feature.lorvolin;

/**
 * inject() casts the object from generatedComponent() to this type.
 */
public interface LorvoLinActivityInjector {
   void injectLorvoLinActivity(LorvoLinActivity activity);
}
