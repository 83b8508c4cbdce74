/*
 * Collects AdListVo items in the order they are added and hands out copies of that list, keeping
 * the ServiceTask given at construction as a property.
 */
package com.tnkfactory.ad.rwd

import android.content.Context

import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.rwd.api.ServiceTask

import java.util.ArrayList
import java.util.HashMap

class AdItemList(val serviceTask: ServiceTask) {
    var adItems: ArrayList<AdListVo> = ArrayList()

    init {
        HashMap<Any, Any>()
        ArrayList<Any>()
    }

    fun add(adItem: AdListVo) {
        adItems.add(adItem)
    }

    /**
     * Builds a new list on each read, so changing the result leaves adItems unchanged, though both
     * lists share the same AdListVo objects.
     */
    val adList: ArrayList<AdListVo>
        get() {
            val rtnList = ArrayList<AdListVo>()
            rtnList.addAll(adItems)
            return rtnList
        }

    override fun toString(): String {
        return adItems.toString()
    }

    companion object {
        fun getEarnPoints(context: Context): Long {
            var totalPoints: Long = 0
            return totalPoints
        }
    }
}
