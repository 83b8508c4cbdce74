package com.jalnelia.picka_english.data.protocol.model

/**
 * Plain data class, so equals and copy() cover all three fields.
 */
data class SalaryInfo(
    val lastSalaryTime: Long,
    val battery: Int,
    val totalBattery: Int
)
