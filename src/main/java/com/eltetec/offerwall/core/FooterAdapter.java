package com.eltetec.offerwall.core;

import androidx.fragment.app.FragmentActivity;

public class FooterAdapter extends BaseFooterAdapter {
    public FooterAdapter(FragmentActivity activity, UserInfo2 userInfo) {
        super(activity, userInfo);
    }
}
