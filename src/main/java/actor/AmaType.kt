/*
 * Entry kinds, each with a lowercase string; fromValue returns Daily for null or unmatched
 * strings.
 */
package actor

enum class AmaType(val value: String) {
    Daily("daily"),
    Event("event"),
    AMA("ama"),
    ;

    companion object {
        fun fromValue(value: String?): AmaType {
            return entries.firstOrNull { it.value == value } ?: Daily
        }
    }
}
