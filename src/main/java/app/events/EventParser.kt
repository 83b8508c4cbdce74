/*
 * Converts a loosely typed map into ActionRouter objects, one per entry in its "events" list,
 * keeping list order. Each entry is cast field by field with no validation, so a wrong type or a
 * missing required field throws a ClassCastException or NullPointerException for the whole call
 * instead of skipping that event.
 */
package app.events

import action.ActionRouter
import protocol.PacketSerializer

object EventParser : PacketSerializer {
    fun parseEvents(value: Map<String, Any>): List<ActionRouter> {
        // A map without the "events" key yields an empty list, but a key mapped to null still
        // reaches the cast below and fails.
        return if (value.containsKey("events")) {
            // Numbers arrive as Double; event_id 12.0 becomes the id "12". A missing image or
            // value becomes "".
            value["events"].let { events ->
                (events as List<*>).map { event ->
                    (event as Map<*, *>).let { map ->
                        ActionRouter(
                            id = (map["event_id"] as Double).toLong().toString(),
                            index = (map["index"] as Double).toInt(),
                            type = map["type"] as String,
                            target = map["target"] as String,
                            image = map["image"] as? String ?: "",
                            value = map["value"] as? String ?: "",
                            startTime = (map["start_datetime"] as Double).toLong(),
                            endTime = (map["end_datetime"] as Double).toLong().let { endTime ->
                                // An end time of 0 means the event has no end.
                                if (endTime == 0L) Long.MAX_VALUE else endTime
                            },
                            isActive = map["active"] as Boolean
                        )
                    }
                }
            }
        } else {
            listOf()
        }
    }
}
