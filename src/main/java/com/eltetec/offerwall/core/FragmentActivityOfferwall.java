package com.eltetec.offerwall.core;

import androidx.fragment.app.FragmentActivity;

public class FragmentActivityOfferwall extends BaseFooterAdapter {

    public FragmentActivityOfferwall(FragmentActivity activity, UserInfo2 params) {
        super(activity, params);
    }
}
