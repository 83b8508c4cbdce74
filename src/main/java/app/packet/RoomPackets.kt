/*
 * Turns incoming messages, already decoded into loosely typed maps, into room events, room ids and
 * lists of PlayRoom objects. Numbers arrive as Double and are cast and then narrowed to Int or
 * Long. Every required key is cast without a check, so a missing or differently typed value throws
 * instead of yielding a default. Room list entries choose between two key spellings per field,
 * using the entry's own "os" value through PacketSequencer.isIos.
 */
package app.packet

import app.packet2.PacketSequencer
import com.jalnelia.picka.model.play.room.PlayRoom
import event.InAndOut
import protocol.PacketSerializer

object RoomPackets : PacketSerializer {

    /**
     * The timestamp is narrowed to Long before the division, so the division is integer and
     * truncates: 1999.0 becomes 1999 and then 1. The who value is trimmed of surrounding
     * whitespace.
     */
    fun parseInAndOut(value: Map<*, *>) =
        value.let {
            InAndOut(
                (it["scenario_id"] as Double).toInt(),
                it["ack_id"] as String,
                (it["room_id"] as Double).toInt(),
                (it["who"] as String).trim(),
                (it["timestamp"] as Double).toLong() / 1000
            )
        }

    fun parseRoomId(value: Map<*, *>) =
        (value["room_id"] as Double).toInt()

    /**
     * Returns null when room_list is absent, present as null, or not a list. Each element must be
     * a map, and the mapped result is cast to MutableList<PlayRoom>.
     */
    fun parseRoomList(value: Map<*, *>, defaultTheme: String) =
        if (value.containsKey("room_list")) (value["room_list"] as? List<*>)?.map {
            (it as Map<*, *>).let {
                // Key naming (snake_case or camelCase) depends on the sender's OS
                val os = it["os"] as? String
                val scenarioId = (it[if(PacketSequencer.isIos(os)) "scenario_id" else "scenarioId"] as Double).toInt()
                val roomId = (it[if(PacketSequencer.isIos(os)) "room_id" else "roomId"] as Double).toInt()
                val type = (it["type"] as Double).toInt()
                // actorList is trimmed, like who in parseInAndOut.
                val actorList = (it[if(PacketSequencer.isIos(os)) "actor_list" else "actorList"] as String).trim()
                val actorNum = (it[if(PacketSequencer.isIos(os)) "actor_num" else "actorNum"] as Double).toInt()
                val title = it["title"] as String
                // From titleLock through background, and also for status, badge, timestamp and
                // theme, each key has one spelling whatever the os value is.
                val titleLock = it["titleLock"] as Boolean
                val image = it["image"] as String
                val image1 = it["image1"] as String
                val image2 = it["image2"] as String
                val image3 = it["image3"] as String
                val image4 = it["image4"] as String
                val background = it["background"] as String
                val status = (it["status"] as Double).toInt()
                val recentChat = when (PacketSequencer.isIos(os)) {
                    true -> it["recent_chat"] as String
                    false -> it["recentChat"] as String
                }
                val badge = (it["badge"] as Double).toInt()
                val timestamp = (it["timestamp"] as Double).toLong()
                val effectImage = EffectPacketUtil.getEffectImage(it, os)
                val effectTitle = EffectPacketUtil.getEffectTitle(it, os)
                val effectBackground = EffectPacketUtil.getEffectBackground(it, os)
                // A missing or non-string theme falls back to the caller's defaultTheme rather
                // than throwing.
                val themeTemp = it["theme"] as? String ?: defaultTheme
                // The leading 0, the literal "android" and the trailing empty string are fixed
                // here and never come from the entry.
                PlayRoom(
                    0,
                    scenarioId,
                    roomId,
                    type,
                    actorList,
                    actorNum,
                    title,
                    titleLock,
                    image,
                    image1,
                    image2,
                    image3,
                    image4,
                    background,
                    status,
                    recentChat,
                    badge,
                    timestamp,
                    "android",
                    effectImage,
                    effectTitle,
                    effectBackground,
                    theme = themeTemp,
                    ""
                )
            }
        } as MutableList<PlayRoom> else null
}
