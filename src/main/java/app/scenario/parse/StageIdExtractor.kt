/*
 * Returns the map's stage_id entry as a String; the cast throws if it is missing or not a String.
 */
package app.scenario.parse

import protocol.PacketSerializer

object StageIdExtractor : PacketSerializer {
    fun extract(value: Map<String, Any?>): String {
        return value["stage_id"] as String
    }
}
