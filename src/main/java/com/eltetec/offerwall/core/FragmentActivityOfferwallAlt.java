package com.eltetec.offerwall.core;

import androidx.fragment.app.FragmentActivity;

public class FragmentActivityOfferwallAlt extends BaseFooterAdapter {

    public FragmentActivityOfferwallAlt(FragmentActivity activity, UserInfo2 params) {
        super(activity, params);
    }
}
