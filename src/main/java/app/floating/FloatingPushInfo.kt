/*
 * Immutable value pairing a room id and group with an optional room image.
 */
package app.floating

data class FloatingPushInfo(
    val roomId: Int,
    val roomGroup: String,
    val roomImage: String?
)
