/*
 * Holds one actor's display and profile fields as a Serializable data record, in which only name,
 * image, message, background and isRole can change after creation.
 */
package actor2

import java.io.Serializable

data class Actor(
    val who: String,
    var name: String,
    var image: String,
    val status: String,
    val type: Int,
    var message: String,
    var background: String,
    val image2: String,
    val gold: Int,
    val order: Int,
    val description: String,
    var isRole: Boolean = false
) : Serializable {
    companion object {
        private const val serialVersionUID = -374967997087827115L
    }
}
