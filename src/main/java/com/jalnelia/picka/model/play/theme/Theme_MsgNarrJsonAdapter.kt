/*
 * Converts Theme.MsgNarr to and from a JSON object holding four string keys. fromJson reads the
 * values through one shared String adapter and ignores unknown keys. It builds the object only
 * after the closing brace, so each of bg_color, border_color, border_width and text_color must
 * appear with a non-null value. toJson writes the same four keys in a fixed order, so its output
 * reads back through fromJson.
 */
package com.jalnelia.picka.model.play.theme

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Theme_MsgNarrJsonAdapter(moshi: Moshi) : JsonAdapter<Theme.MsgNarr>() {
    /**
     * selectName returns the position of each name in this list, so the when branches in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "bg_color",
        "border_color",
        "border_width",
        "text_color",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "bgColor"
    )

    override fun fromJson(reader: JsonReader): Theme.MsgNarr {
        var bgColor: String? = null
        var borderColor: String? = null
        var borderWidth: String? = null
        var textColor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value. An explicit JSON null throws
                // instead of leaving the field unset.
                0 -> bgColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bgColor", "bg_color", reader)
                1 -> borderColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("borderColor", "border_color", reader)
                2 -> borderWidth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("borderWidth", "border_width", reader)
                3 -> textColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textColor", "text_color", reader)
                -1 -> {
                    // Unknown keys select -1, and both the name and the value are discarded, so
                    // extra fields in the input are tolerated and lost.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key checks run only after endObject, so an object without bg_color fails
        // here with an error that reports both the Kotlin name and the JSON name.
        return Theme.MsgNarr(
            bgColor = bgColor ?: throw Util.missingProperty("bgColor", "bg_color", reader),
            borderColor = borderColor ?: throw Util.missingProperty("borderColor", "border_color", reader),
            borderWidth = borderWidth ?: throw Util.missingProperty("borderWidth", "border_width", reader),
            textColor = textColor ?: throw Util.missingProperty("textColor", "text_color", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Theme.MsgNarr?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bg_color")
        stringAdapter.toJson(writer, value.bgColor)
        writer.name("border_color")
        stringAdapter.toJson(writer, value.borderColor)
        writer.name("border_width")
        stringAdapter.toJson(writer, value.borderWidth)
        writer.name("text_color")
        stringAdapter.toJson(writer, value.textColor)
        writer.endObject()
    }

    /**
     * Capacity 35 is the exact length: 21 characters for the prefix, 13 for Theme.MsgNarr and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("Theme.MsgNarr").append(')')
    }
}
