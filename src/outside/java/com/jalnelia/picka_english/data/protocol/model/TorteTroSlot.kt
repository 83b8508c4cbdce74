/*
 * Holds free, paid and maximum slot counts; no relation among them is enforced.
 */
package com.jalnelia.picka_english.data.protocol.model

data class TorteTroSlot(
    val freeSlot: Int,
    val paidSlot: Int,
    val maxSlot: Int
)
