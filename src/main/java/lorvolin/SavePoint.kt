/*
 * Describes a scenario save by key and gold, with optional room and display fields.
 */
package lorvolin

data class SavePoint(
    val scenarioId: Int,
    val roomId: Int = 0,
    val title: String = "",
    val background: String = "",
    val saveKey: String,
    val saveGold: Int,
    val isFirstSave: Boolean? = null
)
