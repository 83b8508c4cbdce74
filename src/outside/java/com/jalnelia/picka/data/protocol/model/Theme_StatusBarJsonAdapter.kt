/*
 * Converts a JSON object with the string keys "bg_color" and "text_color" to Theme.StatusBar and
 * back, using one String adapter from Moshi for both values. The reader accepts the keys in any
 * order and skips unknown ones, but requires both keys with non-null values; the writer emits
 * bg_color, then text_color.
 */
package com.jalnelia.picka.data.protocol.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Theme_StatusBarJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Theme.StatusBar>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("bg_color", "text_color")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "bgColor")

    override fun fromJson(reader: JsonReader): Theme.StatusBar {
        var bgColor: String? = null
        var textColor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bgColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bgColor",
                        "bg_color", reader)
                1 -> textColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textColor",
                        "text_color", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"text_color":"x"} the loop ends with bgColor still null, so the first check here
        // throws a missing-property error for bg_color.
        return Theme.StatusBar(
            bgColor = bgColor ?: throw Util.missingProperty("bgColor", "bg_color", reader),
            textColor = textColor ?: throw Util.missingProperty("textColor", "text_color",
                    reader)
        )
    }

    /**
     * A null value throws instead of being written as JSON null; wrapping with nullSafe() allows
     * it.
     */
    override fun toJson(writer: JsonWriter, value_: Theme.StatusBar?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bg_color")
        stringAdapter.toJson(writer, value_.bgColor)
        writer.name("text_color")
        stringAdapter.toJson(writer, value_.textColor)
        writer.endObject()
    }

    /**
     * Capacity 37 is the exact length: 21 for the prefix, 15 for "Theme.StatusBar" and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("Theme.StatusBar").append(')')
    }
}
