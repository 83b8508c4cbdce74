/*
 * Converts TorteTroPlayRoom objects to and from JSON objects through Moshi. Each field is read or
 * written by one of five shared delegate adapters, looked up once in the constructor. fromJson
 * reads keys in any order into nullable locals and builds the room only after the whole object is
 * consumed. Every field except id must be present and non-null, or reading fails. toJson writes
 * all twenty keys in a fixed order, so its output has every key that fromJson requires.
 */
package com.jalnelia.picka.model.tortetro.play

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The Moshi instance is used only here, to look up the delegate adapters. It is not kept
 * afterwards.
 */
class TorteTroPlayRoomJsonAdapter(moshi: Moshi) : JsonAdapter<TorteTroPlayRoom>() {
    /**
     * selectName returns a key's position in this list, and the when branches in fromJson match on
     * those positions. Inserting or reordering a name here shifts every later branch onto the
     * wrong field. For example, "status" is position 14.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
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
            "status", "recentChat", "timestamp", "theme", "group", "bookId")
    /**
     * Int::class.javaObjectType is the boxed Integer type, so this adapter can carry null. Only id
     * is read and written through it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "id")
    /**
     * This one adapter serves every required Int field, not just scenarioId. The "scenarioId"
     * argument is only the label Moshi uses for the lookup.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "scenarioId")
    /**
     * This adapter is shared by all ten String fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "actorList")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "titleLock")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "timestamp")

    /**
     * A capacity of 40 fits the result exactly: "GeneratedJsonAdapter(" is 21 characters,
     * "TorteTroPlayRoom" is 18, and ")" is 1.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("TorteTroPlayRoom").append(')')
    }

    override fun fromJson(reader: JsonReader): TorteTroPlayRoom {
        // A null local means the key has not been seen yet. After the loop, a required field that
        // is still null is reported as missing.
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

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next key against options and returns its position, or -1 when
            // the key is not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, both the name and its whole value are consumed, so a
                    // nested value such as {"extra":{"a":1}} is skipped without error.
                    reader.skipName()
                    reader.skipValue()
                }

                // id is the only field where an explicit JSON null or an absent key is accepted.
                // In both cases it stays null.
                0 -> id = nullableIntAdapter.fromJson(reader)
                // An explicit null fails here, straight away. If a key appears twice, the later
                // value overwrites the earlier one.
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
                // timestamp is the only field read as a Long, so values beyond the Int range are
                // kept.
                16 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                17 -> theme = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("theme", "theme", reader)
                18 -> group = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("group", "group", reader)
                19 -> bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "bookId", reader)
            }
        }
        // The closing brace is consumed before any field is checked, so a missing-property error
        // is raised only after the whole object has been read.
        reader.endObject()
        // A missing required key is caught only here. For example, an object with every key except
        // "roomId" reads cleanly, then fails with missingProperty for roomId.
        return TorteTroPlayRoom(id = id,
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
                theme = theme ?: throw Util.missingProperty("theme", "theme", reader),
                group = group ?: throw Util.missingProperty("group", "group", reader),
                bookId = bookId ?: throw Util.missingProperty("bookId", "bookId", reader))
    }

    /**
     * A null room is rejected rather than written as JSON null. The nullSafe wrapper named in the
     * message is what handles nulls.
     */
    override fun toJson(writer: JsonWriter, value_: TorteTroPlayRoom?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and every field is written, so the object
        // can be read back by fromJson.
        writer.beginObject()
        writer.name("id")
        // A null id goes through the nullable adapter as a null value. The other delegate adapters
        // never receive null here.
        nullableIntAdapter.toJson(writer, value_.id)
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
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("theme")
        stringAdapter.toJson(writer, value_.theme)
        writer.name("group")
        stringAdapter.toJson(writer, value_.group)
        writer.name("bookId")
        intAdapter.toJson(writer, value_.bookId)
        writer.endObject()
    }
}
