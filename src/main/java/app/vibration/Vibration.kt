/*
 * Holds a duration and a cancel flag, which default to zero and false.
 */
package app.vibration

data class Vibration(
    val duration: Long = 0L,
    val isCancel: Boolean = false
)
