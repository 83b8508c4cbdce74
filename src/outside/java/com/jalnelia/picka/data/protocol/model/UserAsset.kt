/*
 * Immutable record of an asset key, a nowPlayed flag, and insertedAt and updatedAt values.
 */
package com.jalnelia.picka.data.protocol.model

data class UserAsset(
    val key: String,
    val nowPlayed: Boolean,
    val insertedAt: Long,
    val updatedAt: Long
)
