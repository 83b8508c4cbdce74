/*
 * Converts TorteTroPlayRoomEntity to and from a flat JSON object of twenty named fields, using
 * five type adapters fetched once from Moshi when the adapter is built and reused on every call.
 * fromJson walks the object's names, matches each against a prebuilt options table, and decodes
 * the value into a local variable. Only after the object is closed does it check the locals and
 * build the entity. toJson writes every field in the same fixed order the options table lists. The
 * index of each name in the options table and the number in its when branch must stay aligned.
 */
package com.jalnelia.picka.database.entity.tortetro

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for TorteTroPlayRoomEntity. Only id may be null or absent; every other field
 * must be present and non-null, or reading fails.
 */
class TorteTroPlayRoomEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TorteTroPlayRoomEntity>() {
    /**
     * selectName returns a name's position in this list, so "id" is 0 and "bookId" is 19;
     * reordering or inserting a name here without renumbering the when branches in fromJson would
     * decode values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "scenarioId",
        "roomId", "type", "actorList", "actorNum", "title", "titleLock", "image", "image1",
        "image2", "image3", "image4", "background", "status", "recentChat", "timestamp", "theme",
        "group", "bookId")

    /**
     * Used only for id, the one field whose JSON value may be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")

    /**
     * Shared by the six Int fields other than id: scenarioId, roomId, type, actorNum, status and
     * bookId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "scenarioId")

    /**
     * Shared by all eleven String fields, from actorList through group.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "actorList")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "titleLock")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "timestamp")

    /**
     * Unknown names are skipped, so extra keys in the input are tolerated, while any required key
     * that is missing fails the whole read.
     */
    override fun fromJson(reader: JsonReader): TorteTroPlayRoomEntity {
        reader.beginObject()
        // Every local starts as null, meaning "not yet seen", which lets the constructor call
        // below tell an absent key from one that was read.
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
        var theme: String? = null
        var group: String? = null
        var bookId: Int? = null

        // If a key appears twice, each occurrence is decoded and the later value overwrites the
        // earlier one.
        while (reader.hasNext()) {
            // A result of -1 means the name is not in the options table; skipName and then
            // skipValue discard both the name and its whole value, including any nested object or
            // array.
            when (reader.selectName(options)) {
                // An explicit null and an absent key both leave id null, so the two cannot be told
                // apart after reading.
                0 -> id = nullableIntAdapter.fromJson(reader)
                // A JSON null for a required field fails right here, before the rest of the object
                // is read, with an error naming the field and the reader's position.
                1 -> scenarioId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("scenarioId", "scenarioId", reader)
                2 -> roomId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("roomId", "roomId", reader)
                3 -> type = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                4 -> actorList = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("actorList", "actorList", reader)
                5 -> actorNum = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("actorNum", "actorNum", reader)
                6 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                7 -> titleLock = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("titleLock", "titleLock", reader)
                8 -> image = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("image", "image", reader)
                9 -> image1 = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("image1", "image1", reader)
                10 -> image2 = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("image2", "image2", reader)
                11 -> image3 = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("image3", "image3", reader)
                12 -> image4 = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("image4", "image4", reader)
                13 -> background = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("background", "background", reader)
                14 -> status = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                15 -> recentChat = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("recentChat", "recentChat", reader)
                16 -> timestamp = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                17 -> theme = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("theme", "theme", reader)
                18 -> group = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("group", "group", reader)
                19 -> bookId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("bookId", "bookId", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        // The object is closed before the required-field checks, so a missing key is reported only
        // after the entire object has been consumed.
        reader.endObject()
        // Arguments are passed by position and must follow the constructor's parameter order. For
        // example, if the input has every key except bookId, all nineteen values are read, and the
        // last argument then throws missingProperty for bookId.
        return TorteTroPlayRoomEntity(id,
            scenarioId ?: throw Util.missingProperty("scenarioId", "scenarioId", reader),
            roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            actorList ?: throw Util.missingProperty("actorList", "actorList", reader),
            actorNum ?: throw Util.missingProperty("actorNum", "actorNum", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            titleLock ?: throw Util.missingProperty("titleLock", "titleLock", reader),
            image ?: throw Util.missingProperty("image", "image", reader),
            image1 ?: throw Util.missingProperty("image1", "image1", reader),
            image2 ?: throw Util.missingProperty("image2", "image2", reader),
            image3 ?: throw Util.missingProperty("image3", "image3", reader),
            image4 ?: throw Util.missingProperty("image4", "image4", reader),
            background ?: throw Util.missingProperty("background", "background", reader),
            status ?: throw Util.missingProperty("status", "status", reader),
            recentChat ?: throw Util.missingProperty("recentChat", "recentChat", reader),
            timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            theme ?: throw Util.missingProperty("theme", "theme", reader),
            group ?: throw Util.missingProperty("group", "group", reader),
            bookId ?: throw Util.missingProperty("bookId", "bookId", reader))
    }

    override fun toJson(writer: JsonWriter, value: TorteTroPlayRoomEntity?) {
        // A null entity cannot be written as a JSON null here; callers that need nulls must wrap
        // the adapter in nullSafe, as the message says.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // All twenty names are written on every call, id included even when it is null; whether a
        // null id actually appears in the output is decided by the writer's own null handling.
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("scenarioId")
        intAdapter.toJson(writer, value.scenarioId)
        writer.name("roomId")
        intAdapter.toJson(writer, value.roomId)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("actorList")
        stringAdapter.toJson(writer, value.actorList)
        writer.name("actorNum")
        intAdapter.toJson(writer, value.actorNum)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("titleLock")
        booleanAdapter.toJson(writer, value.titleLock)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("image1")
        stringAdapter.toJson(writer, value.image1)
        writer.name("image2")
        stringAdapter.toJson(writer, value.image2)
        writer.name("image3")
        stringAdapter.toJson(writer, value.image3)
        writer.name("image4")
        stringAdapter.toJson(writer, value.image4)
        writer.name("background")
        stringAdapter.toJson(writer, value.background)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("recentChat")
        stringAdapter.toJson(writer, value.recentChat)
        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)
        writer.name("theme")
        stringAdapter.toJson(writer, value.theme)
        writer.name("group")
        stringAdapter.toJson(writer, value.group)
        writer.name("bookId")
        intAdapter.toJson(writer, value.bookId)
        writer.endObject()
    }

    /**
     * Labels the adapter with the entity type it handles when it is printed, for example in Moshi
     * error messages.
     */
    override fun toString(): String = "GeneratedJsonAdapter(" + "TorteTroPlayRoomEntity" + ")"
}
