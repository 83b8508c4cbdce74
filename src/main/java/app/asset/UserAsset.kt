/*
 * An immutable value holding an asset key, a play flag and two Long times.
 */
package app.asset

data class UserAsset(
    val key: String,
    val nowPlayed: Boolean,
    val insertedAt: Long,
    val updatedAt: Long
)
