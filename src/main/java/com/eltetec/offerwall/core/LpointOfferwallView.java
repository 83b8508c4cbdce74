/*
 * DefaultOfferwallView with no overrides; all layout and tab behaviour is inherited unchanged.
 */
package com.eltetec.offerwall.core;

import androidx.fragment.app.FragmentActivity;

public class LpointOfferwallView extends DefaultOfferwallView {
    public LpointOfferwallView(FragmentActivity activity, UserInfo2 userInfo) {
        super(activity, userInfo);
    }
}
