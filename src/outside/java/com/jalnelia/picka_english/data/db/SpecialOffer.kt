/*
 * Keeps the battery and gold offer state in SharedPreferences through Kotpref, so each flag, count
 * and time survives restarts and is read or written like an ordinary property.
 */
package com.jalnelia.picka_english.data.db

import com.chibatching.kotpref.KotprefModel

object SpecialOffer : KotprefModel() {

    const val MAX_OFFER_CHECK_COUNT = 2

    /**
     * With this true, each property assignment is committed synchronously instead of being applied
     * in the background.
     */
    override val commitAllPropertiesByDefault: Boolean = true

    /* batteryOffer */
    var isCheckedTermBatteryFirstOffer by booleanPref(false)
    var isCheckedTermBatterySecondOffer by booleanPref(false)
    var checkedTimeForTermBatteryOfferDialog by longPref(0L)
    var batteryOfferCheckCount by intPref(0)
    var isPurchasedBatteryOffer by booleanPref(false)

    /* goldOffer */
    var goldOfferCheckCount by intPref(0)
    var isPurchasedGoldOffer by booleanPref(false)

    // Clears the term battery offer check flags and the dialog check time
    fun resetTermBatteryOffer() {
        isCheckedTermBatteryFirstOffer = false
        isCheckedTermBatterySecondOffer = false
        checkedTimeForTermBatteryOfferDialog = 0L
    }

    enum class OfferType {
        BATTERY, GOLD, TERM_BATTERY, NONE;
    }
}
