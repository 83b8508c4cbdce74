/*
 * Immutable holder of two optional time-bounded terms; either may be null when that term is
 * absent.
 */
package com.jalnelia.picka_english.data.protocol.model

data class TermCurrency(
    val termBattery: TermBattery?,
    val termGold: TermGold?
) {
    /**
     * Same fields as TermGold but a distinct type, so equal values of the two never compare equal.
     */
    data class TermBattery(
        val startTime: Long,
        val endTime: Long,
        val day: Long
    )

    data class TermGold(
        val startTime: Long,
        val endTime: Long,
        val day: Long
    )
}
