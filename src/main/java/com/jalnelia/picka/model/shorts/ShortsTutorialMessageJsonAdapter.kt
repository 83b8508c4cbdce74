/*
 * Reads and writes ShortsTutorialMessage as a JSON object with "index", "who", "message" and
 * "type". No field has a default, so there is no mask or reflected constructor. fromJson collects
 * values in any order, skips unknown names, and calls the constructor directly after the object
 * ends. Every field must be present and non-null, and toJson writes all four in the same order.
 */
package com.jalnelia.picka.model.shorts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ShortsTutorialMessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShortsTutorialMessage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("index", "who", "message", "type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "index")

    /**
     * One adapter is shared by who, message and type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "who")

    override fun toString(): String = "GeneratedJsonAdapter(ShortsTutorialMessage)"

    override fun fromJson(reader: JsonReader): ShortsTutorialMessage {
        var index: Int? = null
        var who: String? = null
        var message: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a name repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index", reader)
                }

                1 -> {
                    who = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("who", "who", reader)
                }

                2 -> {
                    message = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("message", "message", reader)
                }

                3 -> {
                    // type is a plain string, so any value is accepted here; only "select" is
                    // treated specially, by isSelect.
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                }
            }
        }
        reader.endObject()
        // Missing fields are reported here, after endObject, in parameter order: the first absent
        // one among index, who, message and type throws.
        return ShortsTutorialMessage(
            index = index ?: throw Util.missingProperty("index", "index", reader),
            who = who ?: throw Util.missingProperty("who", "who", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShortsTutorialMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("index")
        intAdapter.toJson(writer, value_.index)
        writer.name("who")
        stringAdapter.toJson(writer, value_.who)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
