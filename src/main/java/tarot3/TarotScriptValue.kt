/*
 * Per-step parameters in which every field is nullable, so readers must handle absent values.
 */
package tarot3

data class TarotScriptValue(
    val text: String?,
    val prompt: String?,
    val maxTurns: Int?,
    val context: String?,
    val variableList: List<String>?,
    val goTo: Int?,
    val conditionList: List<TarotScriptValueCondition>?
)
