/*
 * Formats a reward amount as text via CurrencyFormatter; the type picks the formatter and unknown
 * types fall back to gold.
 */
package com.jalnelia.picka_english.data.protocol.model

import app.currency.CurrencyFormatter

data class Reward(
    val type: String, val value: Int
) {
    /**
     * 축약형 리워드 텍스트를 반환한다
     */
    fun toTextForm(): String {
        return if (type == "battery") CurrencyFormatter.formatBattery(value) else CurrencyFormatter.formatGold(value)
    }

    /**
     * 기본 형 리워드 텍스트를 반환한다
     */
    fun toTextFormDefault(): String {
        return when {
            type == "battery" -> CurrencyFormatter.formatBattery(value)
            // Scaled by 24 before formatting: a value of 2 is passed as 48.
            type == "term_battery" -> CurrencyFormatter.formatTermBatteryPurchase(value * 24)
            else -> CurrencyFormatter.formatGold(value)
        }
    }
}
