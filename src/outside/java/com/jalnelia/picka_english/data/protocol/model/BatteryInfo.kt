package com.jalnelia.picka_english.data.protocol.model

/**
 * Carries the current battery together with totalBattery as one value.
 */
data class BatteryInfo(
    val battery: Int,
    val totalBattery: Int
)
