/*
 * Serializable text entry paired with an integer time value.
 */
package app.call.model

import java.io.Serializable

data class UserScript (
    val text: String,
    val time: Int
): Serializable {
    companion object { private const val serialVersionUID = 3415024953361927143L }
}
