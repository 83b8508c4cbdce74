/*
 * Converts each ad item through the embed list, then hands the whole converted list to the list's
 * adapter in one update call. Any exception is only printed and not rethrown.
 */
package com.tnkfactory.ad.basic

import com.tnkfactory.ad.off.data.AdListVo

internal class BasicAdItemUpdater(private val items: ArrayList<AdListVo>, private val embedList: TnkEmbedNewList) {

    fun update() {
        try {
            val basicItems = items.map { item -> embedList.getBasicAdItem(item) }
            embedList.getAdapter().update(basicItems)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
