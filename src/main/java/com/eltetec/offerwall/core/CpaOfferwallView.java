/*
 * Keeps all the behaviour of DefaultOfferwallView; its constructor only passes its arguments
 * through.
 */
package com.eltetec.offerwall.core;

import androidx.fragment.app.FragmentActivity;

public class CpaOfferwallView extends DefaultOfferwallView {
    public CpaOfferwallView(FragmentActivity activity, UserInfo2 userInfo) {
        super(activity, userInfo);
    }
}
