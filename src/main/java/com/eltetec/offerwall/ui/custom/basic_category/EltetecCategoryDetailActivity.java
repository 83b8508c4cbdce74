/*
 * Category detail screen; it only chooses the layout, and the offer type picks between two detail
 * layouts.
 */
package com.eltetec.offerwall.ui.custom.basic_category;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.OfferwallTypes;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultDetailActivity;

public class EltetecCategoryDetailActivity extends EltetecDefaultDetailActivity {

    @Override
    protected int getLayoutRes() {
        int layout;
        // The finnq layout is used when isOfferTypeB is true for this context; otherwise the
        // lpoint layout is used.
        if (OfferwallTypes.isOfferTypeB(this)) {
            layout = R.layout.eltetec_detail_activity_finnq;
        } else {
            layout = R.layout.eltetec_detail_activity_lpoint;
        }
        return layout;
    }
}
