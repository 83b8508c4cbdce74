/*
 * Default offerwall screen whose header is handled by a CpaOfferwallView built from this activity
 * and its item.
 */
package com.eltetec.offerwall.ui.custom.lezhin;

import com.eltetec.offerwall.core.CpaOfferwallView;
import com.eltetec.offerwall.ui.base.BaseOfferwallView;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;

public class EltetecLezhinActivity extends EltetecDefaultActivity {

    @Override
    protected BaseOfferwallView createHeaderHandler() {
        return new CpaOfferwallView(this, item);
    }
}
