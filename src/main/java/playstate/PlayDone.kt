package playstate

/**
 * Holds the finished scenario together with the id to play next.
 */
data class PlayDone(
        val scenarioId: Int,
        val reason: String,
        val serial: Boolean,
        val info: String,
        val nextScenarioId: Int)
