/*
 * Converts ShortsTutorialMessage to and from a JSON object with the keys index, who, message and
 * type. It uses one Int adapter and one String adapter that is shared by all three text fields,
 * both taken from Moshi at construction. Reading stores each key in a nullable local and builds
 * the message only after the object ends, so key order does not matter. Writing always emits all
 * four keys in a fixed order.
 */
package com.jalnelia.picka.ui.feature.main.shorts.tutorial.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ShortsTutorialMessageJsonAdapter(moshi: Moshi) : JsonAdapter<ShortsTutorialMessage>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("index", "who", "message", "type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "index")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "who")

    override fun fromJson(reader: JsonReader): ShortsTutorialMessage {
        var index: Int? = null
        var who: String? = null
        var message: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's position in options (0 for index through 3 for type), or
            // -1 for an unlisted key. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "index",
                    "index",
                    reader
                )

                1 -> who = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "who",
                    "who",
                    reader
                )

                2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "message",
                    "message",
                    reader
                )

                3 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type",
                    "type",
                    reader
                )

                -1 -> {
                    // Unlisted keys are skipped with their whole value, nested objects or arrays
                    // included, so extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared is still null here and throws missingProperty. An explicit
        // JSON null was already rejected above with unexpectedNull.
        return ShortsTutorialMessage(
            index = index ?: throw Util.missingProperty("index", "index", reader),
            who = who ?: throw Util.missingProperty("who", "who", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShortsTutorialMessage?) {
        // A null message is refused here; wrapping the adapter with nullSafe() writes JSON null
        // instead.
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

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ShortsTutorialMessage").append(')')
    }
}
