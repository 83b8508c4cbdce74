package com.eltetec.offerwall.core;

import androidx.fragment.app.FragmentActivity;

public class BottomSheetBuilder extends BaseFooterAdapter {
    public BottomSheetBuilder(FragmentActivity activity, UserInfo2 userInfo) {
        super(activity, userInfo);
    }
}
