/*
 * Keeps the saved state of the special purchase offers: whether each term battery offer was seen
 * and when, how often the battery and gold offers were checked, and whether each was bought.
 */
package com.jalnelia.picka.data.db

import com.chibatching.kotpref.d_2

object SpecialOffer : d_2() {
    override val commitAllPropertiesByDefault: Boolean
        get() = true

    const val MAX_OFFER_CHECK_COUNT = 2

    enum class OfferType {
        BATTERY,
        GOLD,
        TERM_BATTERY, // 기간한정 베터리 오퍼
        NONE
    }

    var isCheckedTermBatteryFirstOffer by booleanPref(false)
    var isCheckedTermBatterySecondOffer by booleanPref(false)
    var checkedTimeForTermBatteryOfferDialog by longPref(0L)

    var batteryOfferCheckCount by intPref(0)

    var isPurchasedBatteryOffer by booleanPref(false)

    /**
     * This clears only the term battery fields; the battery and gold counters and purchase flags
     * stay as they are.
     */
    fun resetTermBatteryOffer() {
        isCheckedTermBatteryFirstOffer = false
        isCheckedTermBatterySecondOffer = false
        checkedTimeForTermBatteryOfferDialog = 0L
    }

    var goldOfferCheckCount by intPref(0)

    var isPurchasedGoldOffer by booleanPref(false)
}
