/*
 * Describes one character in cast editing, with mutable cast and selected-to-add flags.
 */
package app.dialog2

data class EditCastInfo(
    val who: String,
    val name: String,
    val profileImageUrl: String,
    var isCast: Boolean = false,
    val isMainActor: Boolean = false,
    val isNowTalker: Boolean = false,
    var isSelectedToAdd: Boolean = false
)
