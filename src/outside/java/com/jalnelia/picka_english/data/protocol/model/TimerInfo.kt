/*
 * Holds one room's timer values: room id, second, maximum second and percent.
 */
package com.jalnelia.picka_english.data.protocol.model

data class TimerInfo(
    val roomId: Int,
    val second: Int,
    val maxSecond: Int,
    val percent: Long
)
