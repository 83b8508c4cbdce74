package com.eltetec.offerwall.core;

import androidx.fragment.app.FragmentActivity;

public class ComicoOfferwallView extends BaseFooterAdapter {
    public ComicoOfferwallView(FragmentActivity activity, UserInfo2 userInfo) {
        super(activity, userInfo);
    }
}
