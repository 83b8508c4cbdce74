/*
 * Lets a Dagger component inject members into a CallActivity instance.
 */
package com.jalnelia.picka.ui.feature.play.call;

public interface CallActivityInjector {
    void injectCallActivity(CallActivity callActivity);
}
