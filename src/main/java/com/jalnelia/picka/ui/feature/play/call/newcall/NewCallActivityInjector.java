/*
 * Declares the call that injects a NewCallActivity; Hilt_NewCallActivity.injectOnce casts the
 * generated component to this type.
 */
package com.jalnelia.picka.ui.feature.play.call.newcall;

public interface NewCallActivityInjector {
  void injectNewCallActivity(NewCallActivity activity);
}
