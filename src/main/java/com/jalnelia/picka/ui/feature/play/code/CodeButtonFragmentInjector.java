/*
 * Declares the call that injects a PlayCodeFragment; Hilt_CodeButtonFragment.injectOnce casts the
 * generated component to this type.
 */
package com.jalnelia.picka.ui.feature.play.code;

public interface CodeButtonFragmentInjector {
  void injectCodeButtonFragment(PlayCodeFragment fragment);
}
