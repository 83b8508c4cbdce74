/*
 * Converts PlayRoom objects to and from JSON objects using Moshi's streaming reader and writer.
 * fromJson matches each key against a fixed table of 24 names and decodes its value with one of
 * four primitive adapters. Those adapters are fetched from Moshi once, at construction. The
 * PlayRoom is built only after the whole object has been read. toJson writes the same 24 keys, so
 * its output carries every property fromJson requires. Every property is required and non-null in
 * both directions, and unknown incoming keys are skipped.
 */
package com.jalnelia.picka.model.play.room

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The Moshi instance is used only to look up the four primitive adapters and is not stored
 * afterwards, so an instance holds no state beyond those adapters and can serve many reads and
 * writes.
 */
class PlayRoomJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PlayRoom>() {
    /**
     * Positions in this list are the indices selectName returns, so the when branches in fromJson
     * depend on this exact order. Inserting a name anywhere but the end shifts every later branch
     * onto the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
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
        "badge",
        "timestamp",
        "os",
        "effectImage",
        "effectTitle",
        "effectBackground",
        "theme",
        "group",
    )

    /**
     * One Int adapter serves all seven Int properties, not only id. The name argument only labels
     * the lookup for Moshi's error message.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "id"
    )

    /**
     * Shared by all fifteen String properties, from actorList through group.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "actorList"
    )

    /**
     * Used only for titleLock, the sole Boolean property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "titleLock"
    )

    /**
     * Used only for timestamp, the sole Long property, so that value is never narrowed to Int.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "timestamp"
    )

    /**
     * Reads one JSON object into a PlayRoom. Keys may arrive in any order, so values are first
     * held in local nullable slots. The constructor runs only after endObject, and a slot still
     * null there means its key never appeared. Every failure is thrown, so a partly filled
     * PlayRoom is never returned.
     */
    override fun fromJson(reader: JsonReader): PlayRoom {
        // Null in these slots means the key has not been seen yet. A key present with a null value
        // is rejected earlier, inside its branch, so the two failures report differently.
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
        var theme: String? = null
        var group: String? = null
        // Must be balanced by the endObject call after the loop. The reader must be positioned at
        // an object start, or this call throws.
        reader.beginObject()
        while (reader.hasNext()) {
            // On a match, selectName consumes the key and returns its index in options. Otherwise
            // it returns -1 and leaves the name unread, which is why that branch still calls
            // skipName.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are tolerated. The name and its entire value, even a nested
                    // object or array, are skipped so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                // Each branch decodes with the adapter for its property's type. If that adapter
                // returns null, unexpectedNull throws, naming the property and the reader's path.
                // A key repeated in the object is decoded again, and the last value wins.
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                }

                1 -> {
                    scenarioId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "scenarioId",
                        "scenarioId",
                        reader
                    )
                }

                2 -> {
                    roomId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "roomId",
                        "roomId",
                        reader
                    )
                }

                3 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                }

                // actorList is read as a single String value, not as a JSON array of actors.
                4 -> {
                    actorList = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "actorList",
                        "actorList",
                        reader
                    )
                }

                5 -> {
                    actorNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "actorNum",
                        "actorNum",
                        reader
                    )
                }

                6 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title",
                        "title",
                        reader
                    )
                }

                7 -> {
                    titleLock = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "titleLock",
                        "titleLock",
                        reader
                    )
                }

                8 -> {
                    image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "image",
                        "image",
                        reader
                    )
                }

                9 -> {
                    image1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "image1",
                        "image1",
                        reader
                    )
                }

                10 -> {
                    image2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "image2",
                        "image2",
                        reader
                    )
                }

                11 -> {
                    image3 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "image3",
                        "image3",
                        reader
                    )
                }

                12 -> {
                    image4 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "image4",
                        "image4",
                        reader
                    )
                }

                13 -> {
                    background = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "background",
                        "background",
                        reader
                    )
                }

                14 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status",
                        "status",
                        reader
                    )
                }

                15 -> {
                    recentChat = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "recentChat",
                        "recentChat",
                        reader
                    )
                }

                16 -> {
                    badge = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "badge",
                        "badge",
                        reader
                    )
                }

                17 -> {
                    timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "timestamp",
                        "timestamp",
                        reader
                    )
                }

                18 -> {
                    os = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "os",
                        "os",
                        reader
                    )
                }

                19 -> {
                    effectImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "effectImage",
                        "effectImage",
                        reader
                    )
                }

                20 -> {
                    effectTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "effectTitle",
                        "effectTitle",
                        reader
                    )
                }

                21 -> {
                    effectBackground = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "effectBackground",
                        "effectBackground",
                        reader
                    )
                }

                22 -> {
                    theme = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "theme",
                        "theme",
                        reader
                    )
                }

                23 -> {
                    // Index 23 is the last entry. A new property needs its name appended to
                    // options, a branch here, a constructor argument below and a write in toJson.
                    group = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "group",
                        "group",
                        reader
                    )
                }
            }
        }
        // Consumes the closing brace. Without it the reader would stay inside this object for
        // whatever is parsed next.
        reader.endObject()
        // Named arguments are evaluated top to bottom, so when several keys are missing the
        // exception names the first one in this list. For an empty object {} that is id. Because
        // missingProperty always throws, the constructor runs only once all 24 values are present.
        return PlayRoom(
            id = id ?: throw Util.missingProperty("id", "id", reader),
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
            badge = badge ?: throw Util.missingProperty("badge", "badge", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            os = os ?: throw Util.missingProperty("os", "os", reader),
            effectImage = effectImage ?: throw Util.missingProperty("effectImage", "effectImage", reader),
            effectTitle = effectTitle ?: throw Util.missingProperty("effectTitle", "effectTitle", reader),
            effectBackground = effectBackground ?: throw Util.missingProperty("effectBackground", "effectBackground", reader),
            theme = theme ?: throw Util.missingProperty("theme", "theme", reader),
            group = group ?: throw Util.missingProperty("group", "group", reader)
        )
    }

    /**
     * Writes value_ as one JSON object. The parameter is nullable only to match JsonAdapter's
     * signature. A null throws here, and callers that need a JSON null must wrap this adapter with
     * nullSafe(), as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: PlayRoom?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written unconditionally, so the output never lacks a key that fromJson
        // would report as missing.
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
        // Written through longAdapter, so the full Long value is emitted rather than an Int.
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("os")
        stringAdapter.toJson(writer, value_.os)
        writer.name("effectImage")
        stringAdapter.toJson(writer, value_.effectImage)
        writer.name("effectTitle")
        stringAdapter.toJson(writer, value_.effectTitle)
        writer.name("effectBackground")
        stringAdapter.toJson(writer, value_.effectBackground)
        writer.name("theme")
        stringAdapter.toJson(writer, value_.theme)
        writer.name("group")
        stringAdapter.toJson(writer, value_.group)
        // Closes the object opened above. Without it the writer is left mid-object and the JSON is
        // incomplete.
        writer.endObject()
    }

    /**
     * Returns GeneratedJsonAdapter(PlayRoom). The builder's initial capacity of 30 fits that text
     * exactly: 21 characters for the prefix with its opening parenthesis, 8 for PlayRoom and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(30)
        .append("GeneratedJsonAdapter(")
        .append("PlayRoom")
        .append(')')
        .toString()
}
