/*
 * Converts RoleInfo to and from a JSON object with nine fields, all of them required and none
 * allowed to be null. fromJson matches each key against a fixed option table and reads its value
 * with one shared Int or String adapter. It builds RoleInfo only after the object closes. toJson
 * writes the fields in a fixed order. Both delegate adapters are fetched once from the Moshi
 * instance when the adapter is built, and are reused for every call.
 */
package com.jalnelia.picka.model.story.scenario.role

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RoleInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RoleInfo>() {
    /**
     * Positions here are the indexes the when in fromJson switches on: "type" is 0 and
     * "description" is 8, so reordering this list without the branches would put values into the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "key", "actor", "name", "message", "image", "background", "order", "description"
    )

    /**
     * The third argument names the field only for error messages; the same adapter reads and
     * writes both "type" and "order".
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    override fun fromJson(reader: JsonReader): RoleInfo {
        reader.beginObject()

        var type: Int? = null
        var key: String? = null
        var actor: String? = null
        var name: String? = null
        var message: String? = null
        var image: String? = null
        var background: String? = null
        var order: Int? = null
        var description: String? = null

        while (reader.hasNext()) {
            // An unknown key gives -1, and both its name and its value are skipped, so extra
            // fields are ignored; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null throws at once, which is a different error from a key that
                // is absent.
                0 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                2 -> actor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actor", "actor", reader)
                3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                4 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                5 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                6 -> background = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("background", "background", reader)
                7 -> order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)
                8 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
            }
        }

        reader.endObject()

        // Any field never seen throws a missing-property error, checked in argument order; for
        // {"type":1} the error names "key" first.
        return RoleInfo(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            key = key ?: throw Util.missingProperty("key", "key", reader),
            actor = actor ?: throw Util.missingProperty("actor", "actor", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            image = image ?: throw Util.missingProperty("image", "image", reader),
            background = background ?: throw Util.missingProperty("background", "background", reader),
            order = order ?: throw Util.missingProperty("order", "order", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RoleInfo?) {
        // Null is refused here rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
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
        writer.name("order")
        intAdapter.toJson(writer, value.order)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    /**
     * The 30 given to buildString is an initial capacity, not a limit.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("RoleInfo").append(')')
    }
}
