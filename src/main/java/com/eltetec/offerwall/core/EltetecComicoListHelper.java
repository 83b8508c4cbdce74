package com.eltetec.offerwall.core;

import androidx.fragment.app.FragmentActivity;

public class EltetecComicoListHelper extends BaseFooterAdapter {
    public EltetecComicoListHelper(FragmentActivity activity, UserInfo2 userInfo) {
        super(activity, userInfo);
    }
}
