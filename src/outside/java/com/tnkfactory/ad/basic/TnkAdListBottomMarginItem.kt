/*
 * Empty list item that only inflates a bottom-margin layout; bind has nothing to fill.
 */
package com.tnkfactory.ad.basic

import com.tnkfactory.ad.R
import com.xwray.groupie.i_2
import com.xwray.groupie.j_2

internal class TnkAdListBottomMarginItem : j_2() {
    override fun bind(viewHolder: i_2, position: Int) {
    }

    override fun getLayout(): Int {
        return R.layout.com_tnk_offerwall_adlist_bottom_margin_item
    }

    override fun getSpanSize(spanCount: Int, position: Int): Int {
        // Returns 12 whatever spanCount is; the two-column items in this package return 6.
        return 12
    }

}
