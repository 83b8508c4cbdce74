/*
 * Converts RoleInfo to and from JSON with Moshi. Reading makes one pass over the object's keys,
 * matches each key to its index in a fixed name list, and stores the value in a nullable local. An
 * explicit JSON null fails right away, unknown keys are skipped, and a missing key fails only
 * after the object is closed. Writing always emits all nine fields. The name list and the two
 * delegate adapters are built once per instance and are used by both directions.
 */
package com.jalnelia.picka_english.data.protocol.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RoleInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RoleInfo>() {
    /**
     * selectName returns a name's position in this list, and that position is the branch number in
     * fromJson, so reordering or inserting names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type",
        "key",
        "actor",
        "name",
        "message",
        "image",
        "background",
        "order",
        "description")
    /**
     * One Int adapter serves both type and order, and one String adapter serves the seven text
     * fields; the last argument only labels the property in error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "type")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "key")

    /**
     * Locals start as null, so a null after the loop means the key never appeared; a key that
     * appears twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): RoleInfo {
        var type: Int? = null
        var key: String? = null
        var actor: String? = null
        var name: String? = null
        var message: String? = null
        var image: String? = null
        var background: String? = null
        var order: Int? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 for any name not in options, otherwise the matching index.
            when (reader.selectName(options)) {
                0 -> {
                    type = intAdapter.fromJson(reader)
                    // A JSON null such as "type": null fails here with unexpectedNull, which is a
                    // different error from an absent key.
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                1 -> {
                    key = stringAdapter.fromJson(reader)
                    if (key == null) {
                        throw Util.unexpectedNull("key", "key", reader)
                    }
                }
                2 -> {
                    actor = stringAdapter.fromJson(reader)
                    if (actor == null) {
                        throw Util.unexpectedNull("actor", "actor", reader)
                    }
                }
                3 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                4 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                }
                5 -> {
                    image = stringAdapter.fromJson(reader)
                    if (image == null) {
                        throw Util.unexpectedNull("image", "image", reader)
                    }
                }
                6 -> {
                    background = stringAdapter.fromJson(reader)
                    if (background == null) {
                        throw Util.unexpectedNull("background", "background", reader)
                    }
                }
                7 -> {
                    order = intAdapter.fromJson(reader)
                    if (order == null) {
                        throw Util.unexpectedNull("order", "order", reader)
                    }
                }
                8 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader on the next key, so
                    // extra fields are ignored rather than rejected.
                    reader.skipValue()
                }
            }
        }
        // Absent keys can only be detected once the object is closed, because any key may come
        // last.
        reader.endObject()
        // Every RoleInfo parameter is required, so an object that has the other eight keys but no
        // description still throws missingProperty.
        return RoleInfo(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            key = key ?: throw Util.missingProperty("key", "key", reader),
            actor = actor ?: throw Util.missingProperty("actor", "actor", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            image = image ?: throw Util.missingProperty("image", "image", reader),
            background = background ?: throw Util.missingProperty("background", "background",
                    reader),
            order = order ?: throw Util.missingProperty("order", "order", reader),
            description = description ?: throw Util.missingProperty("description", "description",
                    reader)
        )
    }

    /**
     * The parameter is nullable only because JsonAdapter declares it so; a null value throws, and
     * nullSafe() is the way to write null.
     */
    override fun toJson(writer: JsonWriter, value_: RoleInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are written in options order with the same delegate adapters used for reading, so
        // fromJson can read back anything toJson writes.
        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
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
        writer.name("order")
        intAdapter.toJson(writer, value_.order)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    /**
     * The text is only a debugging label, and 30 is just the builder's starting capacity.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("RoleInfo").append(')')
    }
}
