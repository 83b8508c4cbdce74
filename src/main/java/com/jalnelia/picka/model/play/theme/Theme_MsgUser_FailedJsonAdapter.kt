/*
 * Converts Theme.MsgUser.Failed to and from a JSON object with the string keys image and
 * text_color, both required and non-null. Other keys are skipped on read, and toJson writes image
 * and then text_color.
 */
package com.jalnelia.picka.model.play.theme

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Theme_MsgUser_FailedJsonAdapter(moshi: Moshi) : JsonAdapter<Theme.MsgUser.Failed>() {
    /**
     * selectName maps image to index 0 and text_color to index 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "image",
        "text_color",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "image"
    )

    override fun fromJson(reader: JsonReader): Theme.MsgUser.Failed {
        var image: String? = null
        var textColor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If image appears twice, the later value wins. A null value throws at once.
                0 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                1 -> textColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textColor", "text_color", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"image":"a"}, the loop ends with textColor still null, so this step throws a
        // missing-property error for text_color.
        return Theme.MsgUser.Failed(
            image = image ?: throw Util.missingProperty("image", "image", reader),
            textColor = textColor ?: throw Util.missingProperty("textColor", "text_color", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Theme.MsgUser.Failed?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("text_color")
        stringAdapter.toJson(writer, value.textColor)
        writer.endObject()
    }

    /**
     * Capacity 42 is the 21-character prefix, plus 20 for Theme.MsgUser.Failed, plus 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("Theme.MsgUser.Failed").append(')')
    }
}
