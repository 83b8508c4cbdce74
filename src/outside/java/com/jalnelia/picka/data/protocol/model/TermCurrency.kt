/*
 * Holds optional battery and gold terms, each with start and end times and a day count.
 */
package com.jalnelia.picka.data.protocol.model

data class TermCurrency (
    val termBattery: TermBattery?,
    val termGold: TermGold?
){
    data class TermBattery (val startTime: Long, val endTime: Long, val day: Long)
    data class TermGold (val startTime: Long, val endTime: Long, val day: Long)
}
