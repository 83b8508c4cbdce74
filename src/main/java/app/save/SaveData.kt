/*
 * Describes one save entry with its key, gold and timestamp; only id is mutable.
 */
package app.save

data class SaveData(
    var id: Int,
    val title: String,
    val description: String,
    val saveKey: String,
    val index: Int,
    val gold: Int,
    val timestamp: Long,
    val isCurrentPlaying: Boolean,
    val isExperienced: Boolean
)
