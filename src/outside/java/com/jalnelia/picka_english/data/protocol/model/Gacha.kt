/*
 * Plain holder of one gacha entry's fields, with no derived values or checks applied to any of
 * them.
 */
package com.jalnelia.picka_english.data.protocol.model

data class Gacha(
    val id: String,
    val name: String,
    val image: String,
    val type: Int,
    val price: Int,
    val ready: Boolean,
    val interval: String,
    val init_type: String,
    val init_day: Long,
    val init_hour: Long,
    val start_time: Long,
    val end_time: Long
)
