package work

import util.toUUID
import java.util.UUID

/**
 * The id of the background work kept for a scenario (its WorkManager work id), so its state can be looked up by
 * scenario.
 */
fun scenarioWorkId(scenarioId: Int): UUID = scenarioId.toLong().toUUID()
