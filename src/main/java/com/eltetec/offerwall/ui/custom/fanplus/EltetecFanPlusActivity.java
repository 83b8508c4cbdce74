/*
 * Default offerwall screen whose header is handled by a FanPlusOfferwallView built from this
 * activity and its item.
 */
package com.eltetec.offerwall.ui.custom.fanplus;

import com.eltetec.offerwall.core.FanPlusOfferwallView;
import com.eltetec.offerwall.ui.base.BaseOfferwallView;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;

public class EltetecFanPlusActivity extends EltetecDefaultActivity {

    @Override
    protected BaseOfferwallView createHeaderHandler() {
        return new FanPlusOfferwallView(this, item);
    }
}
