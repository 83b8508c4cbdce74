/*
 * Default offerwall screen whose header is handled by a ComicoOfferwallView built from this
 * activity and its item.
 */
package com.eltetec.offerwall.ui.custom.comico;

import com.eltetec.offerwall.core.ComicoOfferwallView;
import com.eltetec.offerwall.ui.base.BaseOfferwallView;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;

public class EltetecComicoActivity extends EltetecDefaultActivity {

    @Override
    protected BaseOfferwallView createHeaderHandler() {
        return new ComicoOfferwallView(this, item);
    }
}
