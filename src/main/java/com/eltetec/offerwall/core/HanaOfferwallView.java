/*
 * Passes the activity and session to DefaultOfferwallView and adds nothing of its own.
 */
package com.eltetec.offerwall.core;

import androidx.fragment.app.FragmentActivity;

public class HanaOfferwallView extends DefaultOfferwallView {

    public HanaOfferwallView(FragmentActivity activity, UserInfo2 params) {
        super(activity, params);
    }
}
