/*
 * Full-width list item (span 12) that adds a one-based rank number to the base binding, using the
 * reward-ads layout.
 */
package com.tnkfactory.ad.basic

import android.widget.TextView
import com.tnkfactory.ad.R
import com.xwray.groupie.i_2

internal class TnkAdListCpsReward : TnkAdListCpsBasic() {

    override fun bind(viewHolder: i_2, position: Int) {
        super.bind(viewHolder, position)

        // rank number
        viewHolder.itemView.findViewById<TextView>(R.id.com_tnk_off_list_cps_reward_number)?.let {
            // Uses mPosition rather than the bind argument; mPosition 4 shows "5".
            it.text = "${mPosition+1}"
        }
    }

    override fun getLayout(): Int {
        return R.layout.com_tnk_offerwall_adlist_cps_reward
    }

    override fun getSpanSize(spanCount: Int, position: Int): Int {
        return 12
    }

}
