package com.eltetec.offerwall.core;

import androidx.fragment.app.FragmentActivity;

public class SimpleFooterAdapter extends BaseFooterAdapter {
    public SimpleFooterAdapter(FragmentActivity activity, UserInfo2 userInfo) {
        super(activity, userInfo);
    }
}
