package com.eltetec.offerwall.core;

import androidx.fragment.app.FragmentActivity;

public class ListOfferwallView extends BaseFooterAdapter {
    public ListOfferwallView(FragmentActivity activity, UserInfo2 userInfo) {
        super(activity, userInfo);
    }
}
