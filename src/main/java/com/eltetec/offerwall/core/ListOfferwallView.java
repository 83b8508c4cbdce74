/*
 * DefaultOfferwallView with no overrides; every behaviour comes from the parent class.
 */
package com.eltetec.offerwall.core;

import androidx.fragment.app.FragmentActivity;

public class ListOfferwallView extends DefaultOfferwallView {
    public ListOfferwallView(FragmentActivity activity, UserInfo2 userInfo) {
        super(activity, userInfo);
    }
}
