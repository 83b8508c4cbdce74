package com.eltetec.offerwall.core;

import androidx.fragment.app.FragmentActivity;

/**
 * Adds no behaviour to DefaultOfferwallView and only passes the activity and user info up.
 */
public class FanPlusOfferwallView extends DefaultOfferwallView {

    public FanPlusOfferwallView(FragmentActivity activity, UserInfo2 userInfo) {
        super(activity, userInfo);
    }

}
