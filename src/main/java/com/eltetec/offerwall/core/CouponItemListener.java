package com.eltetec.offerwall.core;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the coupon row view and receives taps on the point header and on coupons.
 */
public interface CouponItemListener {
    View createItemView(ViewGroup parent);

    void onItemBound(CouponItem item);

    void onMyPointClick();

    void onCouponClick(CouponItem item);
}
