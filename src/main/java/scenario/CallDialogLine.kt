package scenario

import java.util.UUID

/**
 * One line of a call dialogue (an actor's script or the user's chosen reply). Equality covers
 * id, speaker and text; [enabled] marks the newest line and is left out of equality.
 */
data class CallDialogLine(
    val id: UUID,
    val who: String,
    val message: String
) {
    var enabled: Boolean = false
}
