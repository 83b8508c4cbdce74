package com.tnkfactory.ad.basic

import android.view.View
import com.tnkfactory.ad.TnkContext
import com.tnkfactory.ad.rwd.data.MultiCampaignJoinListItem
import com.tnkfactory.ad.rwd.data.isCorrectItem

/**
 * Hides the loading indicator, keeps the multi-join items valid for the view's context
 * and adds them to the TnkAdMyMenu.
 */
internal class MyMenuMultiJoinUpdater(
    private val menu: TnkAdMyMenu,
    private val items: Iterable<MultiCampaignJoinListItem>,
    private val view: View,
) {

    fun update() {
        // Throws if the navigator is null. Loading is hidden before any filtering.
        val tnkNavi = menu.getTnkNavi()!!
        tnkNavi.showLoading(false)

        val filtered = items.filterTo(mutableListOf()) { isCorrectItem(it, view.getContext()) }

        // Each item gets its own new TnkContext, which throws if the menu has no activity.
        val mapped = filtered.map { item ->
            TnkAdMultiJoinListItem2(
                item,
                TnkContext(menu.getAppCompatActivity()!!),
                menu.getOnEventItemClick(),
            )
        }
        menu.getMMultiJoinItems().addAll(mapped)
        menu.updateMultiJoinItems()
    }

}
