/*
 * Protocol message with five required fields and a map payload that is empty when absent.
 */
package com.jalnelia.picka_english.data.protocol.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Packet(
    val result: String,
    val seq: Int,
    val ver: Int,
    val cmd: String,
    val sub: String,
    val value: Map<String, Any> = emptyMap()
)
