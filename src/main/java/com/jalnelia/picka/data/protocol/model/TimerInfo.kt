/*
 * Immutable record pairing a room id with second, maxSecond and percent values.
 */
package com.jalnelia.picka.data.protocol.model

data class TimerInfo(
    val roomId: Int,
    val second: Int,
    val maxSecond: Int,
    val percent: Long
)
