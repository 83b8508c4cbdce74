/*
 * A branch option: case and gold are optional, but goTo is always required.
 */
package tarot3

data class TarotScriptValueCondition(
    val case: String?,
    val gold: Int?,
    val goTo: Int
)
