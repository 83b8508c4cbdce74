/*
 * Holds one entry's text, save key, gold, timestamp and lock/past/current status, plus a mutable
 * expanded flag.
 */
package lorvolin

data class LorvoLin(
    val id: Int,
    val title: String,
    val description: String,
    val saveKey: String,
    val gold: Int,
    val timeStamp: Long,
    val type: LorvoLinStatus,
    var isExpanded: Boolean = false
) {
    enum class LorvoLinStatus {
        LOCK,
        PAST,
        CURRENT
    }
}
