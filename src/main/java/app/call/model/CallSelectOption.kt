/*
 * Serializable pairing of an integer id with a string value.
 */
package app.call.model

import java.io.Serializable

data class CallSelectOption(
    val id: Int,
    val value: String,
): Serializable {
    companion object { private const val serialVersionUID = 4651368609689211446L }
}
