/*
 * Keeps the default offerwall screen as it is except for its header handler, which is a
 * ToomicsOfferwallView built from this activity and the inherited item.
 */
package com.eltetec.offerwall.ui.custom.toomics;

import com.eltetec.offerwall.core.ToomicsOfferwallView;
import com.eltetec.offerwall.ui.base.BaseOfferwallView;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;

/**
 * Default offerwall screen whose header handler is a ToomicsOfferwallView.
 */
public class EltetecToomicsActivity extends EltetecDefaultActivity {
    @Override
    protected BaseOfferwallView createHeaderHandler() {
        return new ToomicsOfferwallView(EltetecToomicsActivity.this, item);
    }
}
