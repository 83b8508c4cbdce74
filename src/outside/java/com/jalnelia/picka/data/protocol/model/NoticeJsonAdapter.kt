/*
 * Reads and writes Notice as a JSON object with keys maintenance, title and message. fromJson
 * accepts keys in any order and skips unknown ones. It builds a Notice only after every key has
 * been seen with a non-null value. toJson writes the three keys back in a fixed order.
 */
package com.jalnelia.picka.data.protocol.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NoticeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Notice>() {
    /**
     * Indices 0, 1 and 2 returned by selectName map to the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("maintenance",
        "title", "message")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "maintenance")

    /**
     * Used for both title and message.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    /**
     * Locals start null so that an absent key can be detected after endObject; a repeated key
     * keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Notice {
        var maintenance: Boolean? = null
        var title: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    maintenance = booleanAdapter.fromJson(reader)
                    // An explicit JSON null is rejected at once; an absent key is reported only
                    // after the object closes.
                    if (maintenance == null) {
                        throw Util.unexpectedNull("maintenance", "maintenance",
                            reader)
                    }
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Example: {"maintenance":true,"title":"x"} reaches here with message still null and
        // throws missingProperty for message.
        return Notice(maintenance = maintenance ?: throw
                Util.missingProperty("maintenance", "maintenance", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader), message =
                message ?: throw Util.missingProperty("message", "message", reader))
    }

    /**
     * A null Notice throws NullPointerException; wrap the adapter with nullSafe() to allow nulls.
     */
    override fun toJson(writer: JsonWriter, value_: Notice?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("maintenance")
        booleanAdapter.toJson(writer, value_.maintenance)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    /**
     * 28 = 21 for "GeneratedJsonAdapter(" + 6 for Notice + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Notice").append(')') }
}
