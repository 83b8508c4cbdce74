/*
 * Passes the activity and user info to DefaultOfferwallView and changes nothing else.
 */
package com.eltetec.offerwall.core;

import androidx.fragment.app.FragmentActivity;

public class EltetecComicoListHelper extends DefaultOfferwallView {
    public EltetecComicoListHelper(FragmentActivity activity, UserInfo2 userInfo) {
        super(activity, userInfo);
    }
}
