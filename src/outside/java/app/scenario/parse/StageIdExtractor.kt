package app.scenario.parse

import serializer.PacketSerializer

object StageIdExtractor : PacketSerializer {
    override fun extract(value: Map<String, Any?>): String {
        // Throws if "stage_id" is absent, null or not a String; there is no fallback value.
        return value["stage_id"] as String
    }
}
