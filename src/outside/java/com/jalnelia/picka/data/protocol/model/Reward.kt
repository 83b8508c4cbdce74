/*
 * Turns a reward's type and amount into display text, formatting battery types with
 * BatteryFormatter and all other types as gold with US digit grouping.
 */
package com.jalnelia.picka.data.protocol.model

import format.BatteryFormatter

import com.jalnelia.picka.R

import util.GenreNames

import java.text.NumberFormat
import java.util.Locale

data class Reward(
    val type: String,
    val value: Int,
    val ticketInfo: TicketInfo? = null
) {
    /**
     * Only "battery" gets the battery string; every other type, including "term_battery", shows as
     * gold, e.g. 12000 as "12,000".
     */
    fun toTextForm(): String =
        if (type == "battery")
            GenreNames.getString(
                R.string.inventory_gifticon_name_battry,
                BatteryFormatter.formatBattery(value)
            )
        else
            GenreNames.getString(
                R.string.inventory_gifticon_name_gold_new,
                NumberFormat.getNumberInstance(Locale.US).format(value)
            )

    /**
     * Returns bare battery text and gives "term_battery" its own formatter.
     */
    fun toTextFormDefault(): String =
        if (type == "battery")
            BatteryFormatter.formatBattery(value)
        else if (type == "term_battery")
            BatteryFormatter.formatTermBattery(value)
        else
            GenreNames.getString(
                R.string.setting_currency_purchase_value_type_gold,
                NumberFormat.getNumberInstance(Locale.US).format(value)
            )
}
