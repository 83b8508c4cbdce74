/*
 * List item that lays an ad in one of two columns. setPosition marks even positions LEFT and odd
 * positions RIGHT in direction. bind then pads the left column on its left side and the right
 * column on its right side, and getSpanSize returns 6, half of the 12 used by full-width items.
 */
package com.tnkfactory.ad.basic

import com.tnkfactory.ad.R
import com.tnkfactory.ad.off.TnkDirection
import com.tnkfactory.ad.style.DpUtil
import com.xwray.groupie.i_2

internal open class TnkAdListCpsSearch : TnkAdListCpsBasic() {

    override fun bind(viewHolder: i_2, position: Int) {
        super.bind(viewHolder, position)
        viewHolder.itemView.apply {
            // Any direction without the LEFT bit, RIGHT included, gets right padding; top and
            // bottom padding stay unchanged.
            when (direction and TnkDirection.LEFT) {
                TnkDirection.LEFT  -> setPadding(DpUtil.dpToPx(12.5f), paddingTop, DpUtil.dpToPx(0f), paddingBottom)
                else               -> setPadding(DpUtil.dpToPx(0f), paddingTop, DpUtil.dpToPx(12.5f), paddingBottom)
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.com_tnk_offerwall_adlist_cps_search
    }

    override fun getSpanSize(spanCount: Int, position: Int): Int {
        return 6
    }

    override fun setPosition(position: Int) {
        super.setPosition(position)
        // Each branch updates direction in place and then yields it with the other bit changed, so
        // the outer assignment stores both changes. Example: position 0 sets LEFT and clears
        // RIGHT; position 3 clears LEFT and sets RIGHT.
        direction = when {
            position % 2 == 0 -> {
                direction = direction or TnkDirection.LEFT
                direction and TnkDirection.RIGHT.inv()
            }
            else -> {
                direction = direction and TnkDirection.LEFT.inv()
                direction or TnkDirection.RIGHT
            }
        }
    }

}
