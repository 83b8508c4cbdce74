/*
 * Holds a status string with total, open and user save counts.
 */
package playstate

data class ProgressInfo(
        val status: String,
        val totalSaveNum: Int,
        val openSaveNum: Int,
        val userSaveNum: Int)
