package wait

/**
 * Kind of a wait in play, as the wait_type field of a wait packet names it: a static wait unlocks
 * at a fixed time for a fixed price, a dynamic one counts down and its price falls with the time
 * left.
 */
enum class WaitType(val value: String) {
    STATIC("static"),
    DYNAMIC("dynamic"),
}
