/*
 * Wraps a single text payload in a data class, so two packets with equal text compare as equal.
 */
package com.jalnelia.picka_english.data.protocol.model

data class RawPacket(
    val text: String,
)
