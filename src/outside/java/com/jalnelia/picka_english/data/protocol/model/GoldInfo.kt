/*
 * Carries the two counts, gold and totalGold, together as one immutable value.
 */
package com.jalnelia.picka_english.data.protocol.model

data class GoldInfo(
    val gold: Int,
    val totalGold: Int
)
