/*
 * Adds nothing to DefaultOfferwallView; the constructor passes the activity and session straight
 * through.
 */
package com.eltetec.offerwall.core;

import androidx.fragment.app.FragmentActivity;

public class TheSsenOfferwallView extends DefaultOfferwallView {

    public TheSsenOfferwallView(FragmentActivity activity, UserInfo2 params) {
        super(activity, params);
    }
}
