/*
 * Carries a save key with its index, gold, title and description.
 */
package app.save

data class SaveKey(
    val saveKey: String,
    val index: Int,
    val gold: Int,
    val title: String,
    val description: String,
)
