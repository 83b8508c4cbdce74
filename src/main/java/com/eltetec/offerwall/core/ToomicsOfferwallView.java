/*
 * Adds nothing to DefaultOfferwallView; the constructor passes the activity and session straight
 * through.
 */
package com.eltetec.offerwall.core;

import androidx.fragment.app.FragmentActivity;

public class ToomicsOfferwallView extends DefaultOfferwallView {
    public ToomicsOfferwallView(FragmentActivity activity, UserInfo2 userInfo) {
        super(activity, userInfo);
    }
}
