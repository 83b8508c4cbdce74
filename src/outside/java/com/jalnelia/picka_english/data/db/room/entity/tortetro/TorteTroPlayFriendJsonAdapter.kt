/*
 * Converts between JSON objects and TorteTroPlayFriend values using Moshi's streaming reader and
 * writer. Reading collects each recognised property into a local nullable variable, then checks
 * that every field except id was present and builds the object with them. Writing emits all twelve
 * properties in a fixed order. One JsonReader.Options table and three delegate adapters, built
 * once per instance, are shared by both directions.
 */
package com.jalnelia.picka_english.data.db.room.entity.tortetro

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class TorteTroPlayFriendJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TorteTroPlayFriend>() {

    /**
     * The position of each name here is the index that selectName returns, so the numeric cases in
     * fromJson must follow this exact order; inserting a name in the middle shifts every later
     * case.
     */
    private val options = JsonReader.Options.of(
        "id",
        "scenarioId",
        "actor",
        "name",
        "message",
        "image",
        "background",
        "type",
        "status",
        "order",
        "description",
        "bookId"
    )

    /**
     * The boxed Integer type lets this adapter read and write JSON null, which is what allows id
     * to stay absent or null.
     */
    private val nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    /**
     * The primitive int adapter serves every required Int field, and the string adapter below
     * serves every String field.
     */
    private val intAdapter = moshi.adapter(Int::class.java, emptySet(), "scenarioId")
    private val stringAdapter = moshi.adapter(String::class.java, emptySet(), "actor")

    override fun fromJson(reader: JsonReader): TorteTroPlayFriend {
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
        var bookId: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next property name against the options table and returns its
            // index, or -1 when the name is not in the table.
            when (reader.selectName(options)) {
                // id is the only property accepted as null; if it is missing it also stays null.
                0 -> id = nullableIntAdapter.fromJson(reader)
                // A required property given as an explicit JSON null fails here with
                // unexpectedNull, before the whole object has been read.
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
                11 -> bookId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("bookId", "bookId", reader)
                -1 -> {
                    // Both the unknown name and its value must be skipped so that the reader stays
                    // aligned on the next property; unknown keys are ignored, not rejected. A
                    // repeated known key simply overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absent properties are only detected after the loop; the checks run in this order, so an
        // empty object {} reports scenarioId first.
        if (scenarioId == null) throw Util.missingProperty("scenarioId", "scenarioId", reader)
        if (actor == null) throw Util.missingProperty("actor", "actor", reader)
        if (name == null) throw Util.missingProperty("name", "name", reader)
        if (message == null) throw Util.missingProperty("message", "message", reader)
        if (image == null) throw Util.missingProperty("image", "image", reader)
        if (background == null) throw Util.missingProperty("background", "background", reader)
        if (type == null) throw Util.missingProperty("type", "type", reader)
        if (status == null) throw Util.missingProperty("status", "status", reader)
        if (order == null) throw Util.missingProperty("order", "order", reader)
        if (description == null) throw Util.missingProperty("description", "description", reader)
        if (bookId == null) throw Util.missingProperty("bookId", "bookId", reader)

        return TorteTroPlayFriend(
            id = id,
            scenarioId = scenarioId,
            actor = actor,
            name = name,
            message = message,
            image = image,
            background = background,
            type = type,
            status = status,
            order = order,
            description = description,
            bookId = bookId
        )
    }

    override fun toJson(writer: JsonWriter, value: TorteTroPlayFriend?) {
        if (value == null) {
            // Only non-null values are written; null must be handled by the nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        val v = value
        // Every property is written on each call, whatever its value, in the same order as the
        // options table.
        writer.beginObject()
        writer.name("id")
        // A null id is passed to the writer as a null value; whether the "id" key then appears
        // depends on the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, v.id)
        writer.name("scenarioId")
        intAdapter.toJson(writer, v.scenarioId)
        writer.name("actor")
        stringAdapter.toJson(writer, v.actor)
        writer.name("name")
        stringAdapter.toJson(writer, v.name)
        writer.name("message")
        stringAdapter.toJson(writer, v.message)
        writer.name("image")
        stringAdapter.toJson(writer, v.image)
        writer.name("background")
        stringAdapter.toJson(writer, v.background)
        writer.name("type")
        intAdapter.toJson(writer, v.type)
        writer.name("status")
        intAdapter.toJson(writer, v.status)
        writer.name("order")
        intAdapter.toJson(writer, v.order)
        writer.name("description")
        stringAdapter.toJson(writer, v.description)
        writer.name("bookId")
        intAdapter.toJson(writer, v.bookId)
        writer.endObject()
    }

    /**
     * This is the label that Moshi shows when it describes the adapter.
     */
    override fun toString(): String = "GeneratedJsonAdapter(TorteTroPlayFriend)"
}
