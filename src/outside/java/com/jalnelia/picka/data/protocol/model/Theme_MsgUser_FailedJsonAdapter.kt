/*
 * Converts between Theme.MsgUser.Failed and a JSON object with the string keys "image" and
 * "text_color", reading both values through one String adapter taken from Moshi. Reading fills two
 * nullable locals while scanning the object and builds the result only after the closing brace, so
 * key order in the input does not matter; writing always emits the two keys in the same order.
 */
package com.jalnelia.picka.data.protocol.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Theme_MsgUser_FailedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Theme.MsgUser.Failed>() {
    /**
     * selectName returns a key's position in this list, so this order must match the branch
     * numbers in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("image", "text_color")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "image")

    override fun fromJson(reader: JsonReader): Theme.MsgUser.Failed {
        var image: String? = null
        var textColor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
                        "image", reader)
                1 -> textColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textColor",
                        "text_color", reader)
                -1 -> {
                    // selectName leaves an unrecognised key unread, so both the name and its value
                    // must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the input throws here, and a duplicated key keeps its last value.
        return Theme.MsgUser.Failed(
            image = image ?: throw Util.missingProperty("image", "image", reader),
            textColor = textColor ?: throw Util.missingProperty("textColor", "text_color",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Theme.MsgUser.Failed?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("text_color")
        stringAdapter.toJson(writer, value_.textColor)
        writer.endObject()
    }

    /**
     * Capacity 42 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 20 for
     * "Theme.MsgUser.Failed" and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("Theme.MsgUser.Failed").append(')')
    }
}
