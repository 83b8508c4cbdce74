/*
 * Holds one currency log entry and turns its raw string codes into display text when the object is
 * built. Each of logType, currencySource and valueTypeText matches a raw field against an enum
 * constant's value, then reads a string resource or a formatter result. Any code that matches
 * nothing gives an empty string. These properties are declared in the class body, so they are left
 * out of the data class's equals, hashCode, toString and copy. They are computed once from the
 * constructor values.
 */
package com.jalnelia.picka_english.data.protocol.model

import com.jalnelia.picka_english.R
import currency.CurrencySource
import currency.CurrencyType
import app.currency.CurrencyFormatter
import id.AppUtils

data class UserPurchase(
    val insertedAt: Long,
    val source: String,
    val sourceId: String?,
    val type: String,
    val value: Int,
    val valueStr: String,
    val valueExpirationDay: Long,
    val valueType: String
) {
    /**
     * Turns the raw type into a label, and any type other than GOT or EXPIRED gives an empty
     * label.
     */
    val logType: String = when(type) {
        CurrencyLogType.GOT.value -> {
            AppUtils.getStringById(R.string.setting_currency_purchase_got)
        }
        CurrencyLogType.EXPIRED.value -> {
            AppUtils.getStringById(R.string.setting_currency_purchase_expired)
        }
        else -> ""
    }

    val currencySource = when(source) {
        CurrencySource.INIT_EVENT.value -> {
            AppUtils.getStringById(R.string.setting_currency_purchase_source_new_user_gift)
        }
        CurrencySource.PURCHASE.value -> {
            AppUtils.getStringById(R.string.setting_currency_purchase_source_currency_purchase)
        }
        CurrencySource.GIFTICON.value -> {
            AppUtils.getStringById(R.string.setting_currency_purchase_source_use_coupon)
        }
        CurrencySource.SALARY.value -> {
            AppUtils.getStringById(R.string.setting_currency_purchase_source_free_battery)
        }
        CurrencySource.ADMIN.value -> {
            AppUtils.getStringById(R.string.setting_currency_purchase_source_admin)
        }
        // Both ad reward sources share one label.
        CurrencySource.AD_REWARD_FROM_DB.value,
        CurrencySource.AD_REWARD_FROM_SERVER.value-> {
            AppUtils.getStringById(R.string.setting_currency_purchase_source_video_reward)
        }
        else -> ""
    }

    /**
     * TICKET formats valueStr rather than value, and the two TORTETRO cases show fixed text that
     * ignores both amounts.
     */
    val valueTypeText = when(valueType) {
        CurrencyType.BATTERY.value -> {
            CurrencyFormatter.formatBattery(value)
        }
        CurrencyType.GOLD.value -> {
            CurrencyFormatter.formatGold(value)
        }
        CurrencyType.TERM_BATTERY.value -> {
            CurrencyFormatter.formatTermBatteryPurchase(value)
        }
        CurrencyType.AUTOPASS.value -> {
            CurrencyFormatter.formatAutopassTime(value)
        }
        CurrencyType.TICKET.value -> {
            AppUtils.formatStringWithText(R.string.setting_currency_purchase_ticket_got, valueStr)
        }
        CurrencyType.TORTETRO_BUY.value -> {
            AppUtils.getStringById(R.string.ending_book_purchase_list_buy)
        }
        CurrencyType.TORTETRO_REPLACE.value -> {
            AppUtils.getStringById(R.string.ending_book_purchase_list_replace)
        }
        else -> {
            ""
        }
    }

    /**
     * These flags compare the raw type directly, so they do not depend on resource text, and an
     * unknown type makes both false.
     */
    val isGot: Boolean = type == CurrencyLogType.GOT.value
    val isExpired: Boolean = type == CurrencyLogType.EXPIRED.value
}
