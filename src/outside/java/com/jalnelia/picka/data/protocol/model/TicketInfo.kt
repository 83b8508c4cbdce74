/*
 * Serializable ticket description. At construction it derives story title and id lists from the
 * scenario pairs and a benefit text from six boolean flags.
 */
package com.jalnelia.picka.data.protocol.model

import com.jalnelia.picka.R
import java.io.Serializable
import util.GenreNames

data class TicketInfo(
    val title: String,
    val description: String,
    val scenarioInfoList: List<Pair<Int, String>>,
    val batteryFree: Boolean,
    val privilegeMode: Boolean,
    val selectFree: Boolean,
    val callFree: Boolean,
    val waitFree: Boolean,
    val lorvolinFree: Boolean
) : Serializable {
    val ticketStoryTitleList: List<String> = scenarioInfoList.map { it.second }
    val ticketStoryIdList: List<Int> = scenarioInfoList.map { it.first }
    /**
     * Each set flag adds its localized label, and each cleared flag adds an empty string that the
     * filter drops. For example, batteryFree and waitFree alone give two labels on two lines, and
     * no flags give an empty string.
     */
    val ticketBenefit: String = listOf(
        if (batteryFree) GenreNames.getString(R.string.shop_ticket_product_battery_free) else "",
        if (privilegeMode) GenreNames.getString(R.string.shop_ticket_product_code_free) else "",
        if (selectFree) GenreNames.getString(R.string.shop_ticket_product_select_free) else "",
        if (callFree) GenreNames.getString(R.string.shop_ticket_product_call_free) else "",
        if (waitFree) GenreNames.getString(R.string.shop_ticket_product_wait_free) else "",
        if (lorvolinFree) GenreNames.getString(R.string.shop_ticket_product_lorvolin_free) else ""
    ).filter { it.isNotEmpty() }.joinToString("\n")
}
