/*
 * Serializable dialogue entry with a random UUID by default, a time, who and message.
 */
package app.call.model

import java.io.Serializable
import java.util.UUID

data class CallDialogScript(
    val id: UUID = UUID.randomUUID(),
    val time: Int,
    val who : String,
    val message : String
): Serializable {
    companion object { private const val serialVersionUID = -2577187169429947967L }
}
