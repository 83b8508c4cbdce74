package playstate

/**
 * Holds the finished scenario together with the id to play next.
 */
data class PlayDone(
        val scenarioId: Int,
        val reason: String,
        val serial: Boolean,
        val info: String,
        val nextScenarioId: Int) {
    /** A play that is complete here, not one that goes on in a next part (serial). */
    fun isComplete(): Boolean = !serial
}
