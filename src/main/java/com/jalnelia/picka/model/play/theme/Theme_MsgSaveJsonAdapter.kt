/*
 * Converts Theme.MsgSave to and from a JSON object with the string keys border_color, border_width
 * and text_color. fromJson requires all three keys, each non-null, and ignores any other key.
 * toJson writes the three in that order, so a written object reads back unchanged.
 */
package com.jalnelia.picka.model.play.theme

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Theme_MsgSaveJsonAdapter(moshi: Moshi) : JsonAdapter<Theme.MsgSave>() {
    /**
     * The index order matters: border_color is 0, border_width is 1 and text_color is 2, matching
     * the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "border_color",
        "border_width",
        "text_color",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "borderColor"
    )

    override fun fromJson(reader: JsonReader): Theme.MsgSave {
        var borderColor: String? = null
        var borderWidth: String? = null
        var textColor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For input that also carries bg_color, that key selects -1 and is skipped, because
            // this type has no such field.
            when (reader.selectName(options)) {
                0 -> borderColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("borderColor", "border_color", reader)
                1 -> borderWidth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("borderWidth", "border_width", reader)
                2 -> textColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textColor", "text_color", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each absent key throws a missing-property error naming both the Kotlin and JSON names.
        return Theme.MsgSave(
            borderColor = borderColor ?: throw Util.missingProperty("borderColor", "border_color", reader),
            borderWidth = borderWidth ?: throw Util.missingProperty("borderWidth", "border_width", reader),
            textColor = textColor ?: throw Util.missingProperty("textColor", "text_color", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Theme.MsgSave?) {
        // A null value is rejected here. Writing a nullable value needs the nullSafe() wrapper
        // that the message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("border_color")
        stringAdapter.toJson(writer, value.borderColor)
        writer.name("border_width")
        stringAdapter.toJson(writer, value.borderWidth)
        writer.name("text_color")
        stringAdapter.toJson(writer, value.textColor)
        writer.endObject()
    }

    /**
     * Capacity 35 is the 21-character prefix, plus 13 for Theme.MsgSave, plus the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("Theme.MsgSave").append(')')
    }
}
