/*
 * Default offerwall screen whose header is handled by a HanaOfferwallView built from this activity
 * and its item.
 */
package com.eltetec.offerwall.ui.custom.hana;

import com.eltetec.offerwall.core.HanaOfferwallView;
import com.eltetec.offerwall.ui.base.BaseOfferwallView;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;

public class EltetecHanaActivity extends EltetecDefaultActivity {

    @Override
    protected BaseOfferwallView createHeaderHandler() {
        return new HanaOfferwallView(this, item);
    }
}
