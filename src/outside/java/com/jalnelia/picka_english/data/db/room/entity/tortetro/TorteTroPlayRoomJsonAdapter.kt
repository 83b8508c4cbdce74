/*
 * Converts a TorteTroPlayRoom to and from a JSON object using Moshi. Each field adapter is fetched
 * once from the Moshi instance when the adapter is built, and both directions then share it.
 * fromJson matches each key against the options table by index and stores the value in a nullable
 * local. After the object ends, it builds the room and throws if any field other than id was never
 * seen. toJson writes the same eighteen names in the same order.
 */
package com.jalnelia.picka_english.data.db.room.entity.tortetro

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TorteTroPlayRoomJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TorteTroPlayRoom>() {
    /**
     * The position of each name here is the index that fromJson's when branches test for, so
     * adding or reordering a name means renumbering those branches to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "scenarioId",
            "roomId",
            "type",
            "actorList",
            "actorNum",
            "title",
            "titleLock",
            "image",
            "image1",
            "image2",
            "image3",
            "image4",
            "background",
            "status",
            "recentChat",
            "timestamp",
            "bookId",
        )
    /**
     * Only id is read with a boxed Int type, so a JSON null is accepted for it and written back as
     * a null value.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    /**
     * This one primitive Int adapter serves every required Int field, not only scenarioId. The
     * string argument is only a label for the lookup.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "scenarioId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.javaObjectType, emptySet(), "actorList")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "titleLock")
    /**
     * Only timestamp is a Long, so a whole-number value too large for an Int still reads here.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "timestamp")

    override fun fromJson(reader: JsonReader): TorteTroPlayRoom {
        // A null local means the key has not been seen yet. If a key appears twice, the later
        // value overwrites the earlier one.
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
        var timestamp: Long? = null
        var bookId: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for a name not in options. Both the name and its value
                    // must be consumed, or the next loop pass would read the wrong token.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null and an absent key both leave id null, so the room cannot
                // tell these two cases apart.
                0 -> id = nullableIntAdapter.fromJson(reader)
                // An explicit null for a required field fails here with unexpectedNull, while an
                // absent key fails later with missingProperty.
                1 -> scenarioId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scenarioId", "scenarioId", reader)
                2 -> roomId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomId", "roomId", reader)
                3 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                4 -> actorList = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actorList", "actorList", reader)
                5 -> actorNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actorNum", "actorNum", reader)
                6 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                7 -> titleLock = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("titleLock", "titleLock", reader)
                8 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                9 -> image1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image1", "image1", reader)
                10 -> image2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image2", "image2", reader)
                11 -> image3 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image3", "image3", reader)
                12 -> image4 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image4", "image4", reader)
                13 -> background = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("background", "background", reader)
                14 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                15 -> recentChat = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recentChat", "recentChat", reader)
                16 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                17 -> bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "bookId", reader)
            }
        }
        // endObject is called only after every key has been consumed, which leaves the reader
        // positioned after this object.
        reader.endObject()

        // The missing-field checks run in parameter order, so only the first absent field is
        // reported. For example, JSON lacking both roomId and title fails naming roomId.
        return TorteTroPlayRoom(
            id = id,
            scenarioId = scenarioId ?: throw Util.missingProperty("scenarioId", "scenarioId", reader),
            roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            actorList = actorList ?: throw Util.missingProperty("actorList", "actorList", reader),
            actorNum = actorNum ?: throw Util.missingProperty("actorNum", "actorNum", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            titleLock = titleLock ?: throw Util.missingProperty("titleLock", "titleLock", reader),
            image = image ?: throw Util.missingProperty("image", "image", reader),
            image1 = image1 ?: throw Util.missingProperty("image1", "image1", reader),
            image2 = image2 ?: throw Util.missingProperty("image2", "image2", reader),
            image3 = image3 ?: throw Util.missingProperty("image3", "image3", reader),
            image4 = image4 ?: throw Util.missingProperty("image4", "image4", reader),
            background = background ?: throw Util.missingProperty("background", "background", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            recentChat = recentChat ?: throw Util.missingProperty("recentChat", "recentChat", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            bookId = bookId ?: throw Util.missingProperty("bookId", "bookId", reader),
        )
    }

    /**
     * A null room is rejected rather than written, so callers that need nulls must wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, room: TorteTroPlayRoom?) {
        if (room == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Names are written in the same order as the options table, so reading back this output
        // walks the when branches from 0 to 17.
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, room.id)
        writer.name("scenarioId")
        intAdapter.toJson(writer, room.scenarioId)
        writer.name("roomId")
        intAdapter.toJson(writer, room.roomId)
        writer.name("type")
        intAdapter.toJson(writer, room.type)
        writer.name("actorList")
        stringAdapter.toJson(writer, room.actorList)
        writer.name("actorNum")
        intAdapter.toJson(writer, room.actorNum)
        writer.name("title")
        stringAdapter.toJson(writer, room.title)
        writer.name("titleLock")
        booleanAdapter.toJson(writer, room.titleLock)
        writer.name("image")
        stringAdapter.toJson(writer, room.image)
        writer.name("image1")
        stringAdapter.toJson(writer, room.image1)
        writer.name("image2")
        stringAdapter.toJson(writer, room.image2)
        writer.name("image3")
        stringAdapter.toJson(writer, room.image3)
        writer.name("image4")
        stringAdapter.toJson(writer, room.image4)
        writer.name("background")
        stringAdapter.toJson(writer, room.background)
        writer.name("status")
        intAdapter.toJson(writer, room.status)
        writer.name("recentChat")
        stringAdapter.toJson(writer, room.recentChat)
        writer.name("timestamp")
        longAdapter.toJson(writer, room.timestamp)
        writer.name("bookId")
        intAdapter.toJson(writer, room.bookId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TorteTroPlayRoom)"
}
