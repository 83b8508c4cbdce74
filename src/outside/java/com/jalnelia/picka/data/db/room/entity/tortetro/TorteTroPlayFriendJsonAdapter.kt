/*
 * Converts TorteTroPlayFriend values to and from JSON objects by hand, using a fixed table of
 * thirteen key names. fromJson matches each incoming key against that table, decodes the value
 * with one of four shared value adapters into a nullable local, and builds the object only after
 * the whole JSON object has been read. Every property except id must be present and non-null,
 * otherwise reading fails. toJson writes the same thirteen keys in table order, so a written
 * object can be read back by fromJson.
 */
package com.jalnelia.picka.data.db.room.entity.tortetro

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Holds no per-call state; the value adapters and options are resolved once from the Moshi
 * instance passed in and reused for every read and write.
 */
class TorteTroPlayFriendJsonAdapter(moshi: Moshi) : JsonAdapter<TorteTroPlayFriend>() {

    /**
     * Uses the boxed Integer type, so a JSON null or an absent key leaves id null instead of
     * failing; id is the only property read this way.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")


    /**
     * Shared by every String property (actor, name, message, image, background, description), not
     * only actor; the "actor" label does not restrict where it is used.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "actor")

    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * depend on this order: adding, removing or moving a name means renumbering those branches.
     */
    private val options = JsonReader.Options.of("id", "scenarioId", "actor", "name", "message", "image", "background", "type", "status", "order", "description", "timestamp", "bookId")


    /**
     * Shared by scenarioId, type, status, order and bookId; unlike nullableIntAdapter it is bound
     * to the primitive int type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "scenarioId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "timestamp")
    override fun fromJson(reader: JsonReader): TorteTroPlayFriend {
        // Each local starts as null so that, after the loop, null means the key never appeared; a
        // repeated key simply overwrites the earlier value, so the last occurrence wins.
        var id: Int? = null
        var scenarioId: Int? = null
        var actor: String? = null
        var content: String? = null
        var message: String? = null
        var image: String? = null
        var background: String? = null
        var type: Int? = null
        var status: Int? = null
        var order: Int? = null
        var description: String? = null
        var timestamp: Long? = null
        var bookId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                }
                1 -> {
                    scenarioId = intAdapter.fromJson(reader)
                    // A key present with a null value fails here at once with unexpectedNull,
                    // while a key that never appears fails later with missingProperty during
                    // construction.
                    if (scenarioId == null) throw Util.unexpectedNull("scenarioId", "scenarioId", reader)
                }
                2 -> {
                    actor = stringAdapter.fromJson(reader)
                    if (actor == null) throw Util.unexpectedNull("actor", "actor", reader)
                }
                3 -> {
                    // The JSON key "name" is stored in the local called content and later passed
                    // as the name argument, so the error labels use "name" rather than the local's
                    // identifier.
                    content = stringAdapter.fromJson(reader)
                    if (content == null) throw Util.unexpectedNull("name", "name", reader)
                }
                4 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) throw Util.unexpectedNull("message", "message", reader)
                }
                5 -> {
                    image = stringAdapter.fromJson(reader)
                    if (image == null) throw Util.unexpectedNull("image", "image", reader)
                }
                6 -> {
                    background = stringAdapter.fromJson(reader)
                    if (background == null) throw Util.unexpectedNull("background", "background", reader)
                }
                7 -> {
                    type = intAdapter.fromJson(reader)
                    if (type == null) throw Util.unexpectedNull("type", "type", reader)
                }
                8 -> {
                    status = intAdapter.fromJson(reader)
                    if (status == null) throw Util.unexpectedNull("status", "status", reader)
                }
                9 -> {
                    order = intAdapter.fromJson(reader)
                    if (order == null) throw Util.unexpectedNull("order", "order", reader)
                }
                10 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) throw Util.unexpectedNull("description", "description", reader)
                }
                11 -> {
                    timestamp = longAdapter.fromJson(reader)
                    if (timestamp == null) throw Util.unexpectedNull("timestamp", "timestamp", reader)
                }

                12 -> {
                    bookId = intAdapter.fromJson(reader)
                    if (bookId == null) throw Util.unexpectedNull("bookId", "bookId", reader)
                }

                -1 -> {
                    // selectName returns -1 without consuming an unmatched key, so both the name
                    // and its value must be skipped to move on; unknown keys are therefore ignored
                    // rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required properties are checked in argument order, so when several are missing the error
        // reports scenarioId first, then actor, and so on.
        return TorteTroPlayFriend(
                id = id,
                scenarioId = scenarioId ?: throw Util.missingProperty("scenarioId", "scenarioId", reader),
                actor = actor ?: throw Util.missingProperty("actor", "actor", reader),
                name = content ?: throw Util.missingProperty("name", "name", reader),
                message = message ?: throw Util.missingProperty("message", "message", reader),
                image = image ?: throw Util.missingProperty("image", "image", reader),
                background = background ?: throw Util.missingProperty("background", "background", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                order = order ?: throw Util.missingProperty("order", "order", reader),
                description = description ?: throw Util.missingProperty("description", "description", reader),
                timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                bookId = bookId ?: throw Util.missingProperty("bookId", "bookId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: TorteTroPlayFriend?) {
        if (value == null) {
            // Writing a null value is not supported directly; a caller has to wrap this adapter
            // with nullSafe() to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        // Every key is written, including id even when it is null, and the order matches the
        // options table.
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)

        writer.name("scenarioId")
        intAdapter.toJson(writer, value.scenarioId)

        writer.name("actor")
        stringAdapter.toJson(writer, value.actor)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("message")
        stringAdapter.toJson(writer, value.message)

        writer.name("image")
        stringAdapter.toJson(writer, value.image)

        writer.name("background")
        stringAdapter.toJson(writer, value.background)

        writer.name("type")
        intAdapter.toJson(writer, value.type)

        writer.name("status")
        intAdapter.toJson(writer, value.status)

        writer.name("order")
        intAdapter.toJson(writer, value.order)

        writer.name("description")
        stringAdapter.toJson(writer, value.description)

        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)

        writer.name("bookId")
        intAdapter.toJson(writer, value.bookId)

        writer.endObject()
    }

    override fun toString(): String {
        // 42 is the exact length of "GeneratedJsonAdapter(TorteTroPlayFriend)", which is 21 + 20
        // + 1 characters.
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("TorteTroPlayFriend").append(')')
        }
    }
}
