/*
 * Converts TorteTroPlayFriendEntity to and from a JSON object with thirteen keys. The options
 * table, the numbered branches in fromJson and the key order in toJson all follow one field order.
 * Each value is read or written by a per-type adapter taken from Moshi at construction. fromJson
 * collects values into nullable locals, then builds the entity after the object closes and rejects
 * required fields that are null or absent.
 */
package com.jalnelia.picka.database.entity.tortetro

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TorteTroPlayFriendEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TorteTroPlayFriendEntity>() {

    /**
     * Each position here is a branch number in fromJson; "bookId", for example, is index 12.
     * Inserting or reordering a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "scenarioId", "actor", "name", "message", "image", "background", "type", "status", "order", "description", "timestamp", "bookId")
    /**
     * This adapter is requested for the boxed Integer type, which Moshi's standard adapters read
     * null-safely, so a JSON null is accepted for id only.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "scenarioId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "actor")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "timestamp")

    override fun fromJson(reader: JsonReader): TorteTroPlayFriendEntity {
        reader.beginObject()
        // Each local stays null until its key is seen, which lets the constructor call below tell
        // an absent key from a present one.
        var id: Int? = null
        var scenarioId: Int? = null
        var actor: String? = null
        var name: String? = null
        var message: String? = null
        var image: String? = null
        var background: String? = null
        var type: Int? = null
        var status: Int? = null
        var order: Int? = null
        var description: String? = null
        var timestamp: Long? = null
        var bookId: Int? = null

        while (reader.hasNext()) {
            // selectName returns the matched index in options, or -1 for an unknown key. Both the
            // name and the value of an unknown key are skipped, so extra keys are ignored. A key
            // that appears twice overwrites its earlier value.
            when (reader.selectName(options)) {
                -1 -> reader.skipName().also { reader.skipValue() }

                // There is no null check here. {"id":null,...} and an object without "id" both
                // yield an entity whose id is null.
                0 -> id = nullableIntAdapter.fromJson(reader)

                // An explicit null for a required key fails immediately with unexpectedNull. An
                // absent key is only caught after endObject, by missingProperty.
                1 -> scenarioId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("scenarioId", "scenarioId", reader)

                2 -> actor = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("actor", "actor", reader)

                3 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)

                4 -> message = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("message", "message", reader)

                5 -> image = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("image", "image", reader)

                6 -> background = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("background", "background", reader)

                7 -> type = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)

                8 -> status = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)

                9 -> order = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("order", "order", reader)

                10 -> description = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "description", reader)

                11 -> timestamp = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)

                12 -> bookId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("bookId", "bookId", reader)

                else -> {}
            }
        }
        // The closing brace is consumed before validation, so the required-field checks below run
        // only on a fully read object.
        reader.endObject()
        // Named arguments are used here, so their order doesn't matter. They are evaluated from
        // scenarioId to bookId, so the first absent key in that order is the one reported.
        return TorteTroPlayFriendEntity(
            id = id,
            scenarioId = scenarioId ?: throw Util.missingProperty("scenarioId", "scenarioId", reader),
            actor = actor ?: throw Util.missingProperty("actor", "actor", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            image = image ?: throw Util.missingProperty("image", "image", reader),
            background = background ?: throw Util.missingProperty("background", "background", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            order = order ?: throw Util.missingProperty("order", "order", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            bookId = bookId ?: throw Util.missingProperty("bookId", "bookId", reader)
        )
    }

    /**
     * Keys are written in the same order as options, each through the adapter for its type. id
     * goes through nullableIntAdapter because it may be null.
     */
    override fun toJson(writer: JsonWriter, value_: TorteTroPlayFriendEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("scenarioId")
        intAdapter.toJson(writer, value_.scenarioId

        )
        writer.name("actor")
        stringAdapter.toJson(writer, value_.actor)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("background")
        stringAdapter.toJson(writer, value_.background)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("order")
        intAdapter.toJson(writer, value_.order)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("bookId")
        intAdapter.toJson(writer, value_.bookId)
        writer.endObject()
    }

    /**
     * Produces "GeneratedJsonAdapter(TorteTroPlayFriendEntity)". The 48 is only the builder's
     * starting capacity.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("TorteTroPlayFriendEntity").append(')')
    }
}
