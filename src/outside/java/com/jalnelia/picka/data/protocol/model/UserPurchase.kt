/*
 * Turns one raw currency log record into display text. The init block compares type, source and
 * valueType against the codes of known enum constants. It then fills the label properties from
 * string resources through GenreNames or CurrencyFormatter; any code with no match leaves its
 * label as an empty string. The labels are computed once, at construction, from the constructor
 * values and do not change afterwards.
 */
package com.jalnelia.picka.data.protocol.model

import androidx.annotation.Keep

import com.jalnelia.picka.R

import currency.CurrencySourceType
import currency.CurrencyValueType

import formatter.CurrencyFormatter

import java.text.NumberFormat
import java.util.Locale

import resources.GenreNames

@Keep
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
     * Declared in the body, so these derived values take no part in the data class equals,
     * hashCode, copy or toString, which use only the constructor properties.
     */
    val currencySource: String
    val logType: String
    val valueTypeText: String

    val isGot: Boolean
    val isExpired: Boolean

    init {
        isGot = type == CurrencyLogType.GOT.value
        isExpired = type == CurrencyLogType.EXPIRED.value

        // A type that matches neither the got nor the expired value yields an empty label.
        logType = if (isGot) {
            GenreNames.getString(R.string.setting_currency_purchase_got)
        } else if (isExpired) {
            GenreNames.getString(R.string.setting_currency_purchase_expired)
        } else {
            ""
        }

        currencySource = when {
            source == CurrencySourceType.INIT_EVENT.code() -> {
                GenreNames.getString(R.string.setting_currency_purchase_source_new_user_gift)
            }
            source == CurrencySourceType.PURCHASE.code() -> {
                GenreNames.getString(R.string.setting_currency_purchase_source_currency_purchase)
            }
            source == CurrencySourceType.GIFTICON.code() -> {
                GenreNames.getString(R.string.setting_currency_purchase_source_use_coupon)
            }
            source == CurrencySourceType.SALARY.code() -> {
                GenreNames.getString(R.string.setting_currency_purchase_source_free_battery)
            }
            source == CurrencySourceType.ADMIN.code() -> {
                GenreNames.getString(R.string.setting_currency_purchase_source_admin)
            }
            // Both ad reward sources, from the DB and from the server, share one video reward
            // label.
            source == CurrencySourceType.AD_REWARD_FROM_DB.code() || source == CurrencySourceType.AD_REWARD_FROM_SERVER.code() -> {
                GenreNames.getString(R.string.setting_currency_purchase_source_video_reward)
            }
            else -> {
                ""
            }
        }

        valueTypeText = when {
            valueType == CurrencyValueType.BATTERY.code() -> {
                CurrencyFormatter.batteryText(value)
            }
            valueType == CurrencyValueType.GOLD.code() -> {
                // Gold amounts are grouped with US separators whatever the device locale, so 12345
                // becomes 12,345 before it goes into the string resource.
                GenreNames.getFormattedString(R.string.setting_currency_purchase_value_type_gold, NumberFormat.getNumberInstance(
                    Locale.US).format(value))
            }
            valueType == CurrencyValueType.TERM_BATTERY.code() -> {
                CurrencyFormatter.termBatteryText(value)
            }
            valueType == CurrencyValueType.AUTOPASS.code() -> {
                CurrencyFormatter.autopassText(value)
            }
            valueType == CurrencyValueType.TICKET.code() -> {
                // Ticket entries are labelled from valueStr rather than from the numeric value.
                GenreNames.getFormattedString(R.string.setting_currency_purchase_ticket_got, valueStr)
            }
            valueType == CurrencyValueType.TORTETRO_BUY.code() -> {
                // Purchase and replace entries show a fixed label, and value is not used for them.
                GenreNames.getString(R.string.ending_book_purchase_list_buy)
            }
            valueType == CurrencyValueType.TORTETRO_REPLACE.code() -> {
                GenreNames.getString(R.string.ending_book_purchase_list_replace)
            }
            else -> {
                ""
            }
        }
    }
}
