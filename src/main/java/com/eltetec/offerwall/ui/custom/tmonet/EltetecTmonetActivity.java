/*
 * Keeps the default offerwall screen as it is except for its header handler, which is a
 * TmonetOfferwallView built from this activity and the inherited item.
 */
package com.eltetec.offerwall.ui.custom.tmonet;

import com.eltetec.offerwall.core.TmonetOfferwallView;
import com.eltetec.offerwall.ui.base.BaseOfferwallView;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;

/**
 * Default offerwall screen whose header handler is a TmonetOfferwallView.
 */
public class EltetecTmonetActivity extends EltetecDefaultActivity {
    @Override
    protected BaseOfferwallView createHeaderHandler() {
        return new TmonetOfferwallView(EltetecTmonetActivity.this, item);
    }
}
