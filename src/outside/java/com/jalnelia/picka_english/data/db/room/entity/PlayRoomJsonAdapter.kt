/*
 * Converts PlayRoom objects to and from JSON objects with Moshi, one key per constructor property.
 * Reading walks the object's keys in any order and matches each against a fixed list of names by
 * index. It decodes each value with one of four shared primitive adapters into a nullable local,
 * and builds the PlayRoom only after the closing brace, so each of the 22 keys must appear with a
 * non-null value. Writing emits the same 22 keys in the list's order. The adapter's fields are all
 * fixed at construction and none holds per-call state.
 */
package com.jalnelia.picka_english.data.db.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Takes the Moshi instance only to look up the primitive adapters below; it is not kept as a
 * property.
 */
class PlayRoomJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayRoom>() {
    /**
     * The position of each name is the index returned by selectName in fromJson, so the when
     * branches depend on this exact order. Inserting a name shifts every later index: "timestamp",
     * for instance, sits at index 17, and that is the one branch that uses longAdapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "scenarioId", "roomId",
            "type", "actorList", "actorNum", "title", "titleLock", "image", "image1", "image2",
            "image3", "image4", "background", "status", "recentChat", "badge", "timestamp", "os",
            "effectImage", "effectTitle", "effectBackground")

    /**
     * One Int adapter is shared by all seven integer fields (id, scenarioId, roomId, type,
     * actorNum, status, badge), not just the one named in the lookup.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    /**
     * Shared in the same way by the thirteen string fields, from actorList through
     * effectBackground.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "actorList")

    /**
     * Used only for titleLock.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "titleLock")

    /**
     * Used only for timestamp, the single Long property.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "timestamp")

    /**
     * Reads one JSON object into a PlayRoom. Each property is buffered in a nullable local, so
     * that after the whole object is read a missing key can be told apart from a present one. Keys
     * may arrive in any order, and a key that appears twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): PlayRoom {
        var id: Int? = null
        var scenarioId: Int? = null
        var roomId: Int? = null
        var type: Int? = null
        var actorList: String? = null
        var actorNum: Int? = null
        var title: String? = null
        var titleLock: Boolean? = null
        var image: String? = null
        var image1: String? = null
        var image2: String? = null
        var image3: String? = null
        var image4: String? = null
        var background: String? = null
        var status: Int? = null
        var recentChat: String? = null
        var badge: Int? = null
        var timestamp: Long? = null
        var os: String? = null
        var effectImage: String? = null
        var effectTitle: String? = null
        var effectBackground: String? = null
        // The reader must be positioned at the start of an object; anything else makes beginObject
        // fail before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against options and returns its index. For a key
            // that is not in the list it returns -1 and leaves the key unconsumed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader aligned, so an extra
                    // pair such as "version": 2 is passed over and the loop goes on to the next
                    // key.
                    reader.skipValue()
                }
                0 -> {
                    // A value that comes back as null is rejected here with an error naming the
                    // field and the reader's path, rather than being treated as absent.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> {
                    scenarioId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scenarioId",
                            "scenarioId", reader)
                }
                2 -> {
                    roomId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomId",
                            "roomId", reader)
                }
                3 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                            reader)
                }
                4 -> {
                    actorList = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actorList",
                            "actorList", reader)
                }
                5 -> {
                    actorNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actorNum",
                            "actorNum", reader)
                }
                6 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                }
                7 -> {
                    // titleLock has to be a JSON boolean; other value types are left for
                    // booleanAdapter to reject.
                    titleLock = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("titleLock",
                            "titleLock", reader)
                }
                8 -> {
                    image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
                            "image", reader)
                }
                9 -> {
                    image1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image1",
                            "image1", reader)
                }
                10 -> {
                    image2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image2",
                            "image2", reader)
                }
                11 -> {
                    image3 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image3",
                            "image3", reader)
                }
                12 -> {
                    image4 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image4",
                            "image4", reader)
                }
                13 -> {
                    background = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("background",
                            "background", reader)
                }
                14 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
                            reader)
                }
                15 -> {
                    recentChat = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recentChat",
                            "recentChat", reader)
                }
                16 -> {
                    badge = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("badge", "badge",
                            reader)
                }
                17 -> {
                    // Index 17 is the one place longAdapter is used, matching the Long timestamp
                    // property.
                    timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                            "timestamp", reader)
                }
                18 -> {
                    os = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("os", "os",
                            reader)
                }
                19 -> {
                    effectImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("effectImage",
                            "effectImage", reader)
                }
                20 -> {
                    effectTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("effectTitle",
                            "effectTitle", reader)
                }
                21 -> {
                    effectBackground = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("effectBackground", "effectBackground", reader)
                }
            }
        }
        // endObject consumes the closing brace, which leaves the caller's reader just past this
        // object.
        reader.endObject()
        // Presence is checked only here, after the whole object has been read, and in this
        // argument order. For {"scenarioId":1}, id is checked first, so the missing-property error
        // names id even though 20 other keys are also absent.
        return PlayRoom(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                scenarioId = scenarioId ?: throw Util.missingProperty("scenarioId", "scenarioId",
                        reader),
                roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                actorList = actorList ?: throw Util.missingProperty("actorList", "actorList",
                        reader),
                actorNum = actorNum ?: throw Util.missingProperty("actorNum", "actorNum", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                titleLock = titleLock ?: throw Util.missingProperty("titleLock", "titleLock",
                        reader),
                image = image ?: throw Util.missingProperty("image", "image", reader),
                image1 = image1 ?: throw Util.missingProperty("image1", "image1", reader),
                image2 = image2 ?: throw Util.missingProperty("image2", "image2", reader),
                image3 = image3 ?: throw Util.missingProperty("image3", "image3", reader),
                image4 = image4 ?: throw Util.missingProperty("image4", "image4", reader),
                background = background ?: throw Util.missingProperty("background", "background",
                        reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                recentChat = recentChat ?: throw Util.missingProperty("recentChat", "recentChat",
                        reader),
                badge = badge ?: throw Util.missingProperty("badge", "badge", reader),
                timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp",
                        reader),
                os = os ?: throw Util.missingProperty("os", "os", reader),
                effectImage = effectImage ?: throw Util.missingProperty("effectImage", "effectImage",
                        reader),
                effectTitle = effectTitle ?: throw Util.missingProperty("effectTitle", "effectTitle",
                        reader),
                effectBackground = effectBackground ?: throw Util.missingProperty("effectBackground", "effectBackground", reader)
        )
    }

    /**
     * Writes every property of a non-null PlayRoom as one JSON object, with the 22 keys in the
     * order of options, so the output reads back through fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: PlayRoom?) {
        // A null PlayRoom is rejected. Callers that need to write JSON null wrap this adapter with
        // nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name call must be followed by exactly one value write, and the pairs below keep
        // that alternation until endObject closes the object.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("scenarioId")
        intAdapter.toJson(writer, value_.scenarioId)
        writer.name("roomId")
        intAdapter.toJson(writer, value_.roomId)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("actorList")
        stringAdapter.toJson(writer, value_.actorList)
        writer.name("actorNum")
        intAdapter.toJson(writer, value_.actorNum)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("titleLock")
        booleanAdapter.toJson(writer, value_.titleLock)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("image1")
        stringAdapter.toJson(writer, value_.image1)
        writer.name("image2")
        stringAdapter.toJson(writer, value_.image2)
        writer.name("image3")
        stringAdapter.toJson(writer, value_.image3)
        writer.name("image4")
        stringAdapter.toJson(writer, value_.image4)
        writer.name("background")
        stringAdapter.toJson(writer, value_.background)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("recentChat")
        stringAdapter.toJson(writer, value_.recentChat)
        writer.name("badge")
        intAdapter.toJson(writer, value_.badge)
        writer.name("timestamp")
        // timestamp goes through longAdapter, matching the Long read at index 17.
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("os")
        stringAdapter.toJson(writer, value_.os)
        writer.name("effectImage")
        stringAdapter.toJson(writer, value_.effectImage)
        writer.name("effectTitle")
        stringAdapter.toJson(writer, value_.effectTitle)
        writer.name("effectBackground")
        stringAdapter.toJson(writer, value_.effectBackground)
        writer.endObject()
    }

    /**
     * The capacity of 30 fits the fixed result exactly: 21 characters for "GeneratedJsonAdapter(",
     * 8 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("PlayRoom").append(')')
    }
}
