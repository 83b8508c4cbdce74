/*
 * Declares the call that injects a CodeActivity; Hilt_CodeActivity.injectOnce casts the generated
 * component to this type.
 */
package com.jalnelia.picka.ui.feature.play.code;

public interface CodeActivityInjector {
  void injectCodeActivity(CodeActivity activity);
}
