/*
 * Builds a placement view showing ads in a horizontally scrolling grid. initView inflates the
 * layout into the given parent, fills the title and "more" label from pubInfo, and attaches the
 * inherited adapter. The "more" click is forwarded to placementEventListener, and update hands new
 * items to the same adapter so the list refreshes in place.
 */
package com.tnkfactory.ad.basic

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Keep
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tnkfactory.ad.R
import com.tnkfactory.ad.style.ITnkOffAdItem

class PlacementScrollViewLayout @Keep constructor(val activity: Activity) : PlacementViewLayout(activity) {

    override fun initView(viewRoot: ViewGroup): ViewGroup {
        // With attachToRoot true, inflate returns the parent passed in, so later lookups search
        // that parent.
        val viewRoot = LayoutInflater.from(activity).inflate(R.layout.com_tnk_ad_placement_scroll_layout, viewRoot, true) as ViewGroup

        val viewTitle: TextView = viewRoot.findViewById(R.id.tnk_placement_view_tv_title)
        val viewCntMoreBar: TextView = viewRoot.findViewById(R.id.com_tnk_offerwall_more)
        val viewOfferList: RecyclerView = viewRoot.findViewById(R.id.com_tnk_off_vp_popular_list)

        // A null pubInfo sets null text, which the TextView shows as empty.
        viewTitle.text = pubInfo?.title

        // adapter
        viewOfferList.layoutManager = GridLayoutManager(activity, spanCount, RecyclerView.HORIZONTAL, false)
        viewOfferList.adapter = adapter

        viewCntMoreBar.text = pubInfo?.more_lbl
        viewCntMoreBar.setOnClickListener {
            // Nothing happens on click while no listener is set.
            placementEventListener?.didMoreLinkClicked()
        }
        return viewRoot
    }


    override fun update(adListViewItem: List<ITnkOffAdItem>) {
        adapter.update(adListViewItem)
    }
}
