/*
 * Converts the info-message theme between JSON and Theme.MsgInfo, which has the same four required
 * string properties as Theme.MsgActor.Body: bg_color, border_color, border_width and text_color.
 * Reading scans the object once, matching keys through the options table, skipping unknown ones
 * and rejecting JSON nulls. The result is built only after the object closes, so absent keys can
 * be reported. Writing emits all four keys in fixed order through one shared String adapter.
 */
package com.jalnelia.picka.model.play.theme

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Theme_MsgInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Theme.MsgInfo>() {
    /**
     * Positions 0 to 3 correspond to the when branches in fromJson, so the two must change
     * together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("bg_color", "border_color", "border_width", "text_color")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "bgColor")

    override fun fromJson(reader: JsonReader): Theme.MsgInfo {
        reader.beginObject()
        var bgColor: String? = null
        var borderColor: String? = null
        var borderWidth: String? = null
        var textColor: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> bgColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bgColor", "bg_color", reader)
                1 -> borderColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "borderColor",
                    "border_color",
                    reader
                )

                // border_width is handled by the String adapter like the colours, so toJson writes
                // it as a JSON string, for example "border_width":"2".
                2 -> borderWidth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "borderWidth",
                    "border_width",
                    reader
                )

                3 -> textColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "textColor",
                    "text_color",
                    reader
                )
            }
        }
        reader.endObject()
        // The checks follow field order, so the exception names the first missing key in that
        // order.
        return Theme.MsgInfo(
            bgColor = bgColor ?: throw Util.missingProperty("bgColor", "bg_color", reader),
            borderColor = borderColor ?: throw Util.missingProperty("borderColor", "border_color", reader),
            borderWidth = borderWidth ?: throw Util.missingProperty("borderWidth", "border_width", reader),
            textColor = textColor ?: throw Util.missingProperty("textColor", "text_color", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Theme.MsgInfo?) {
        // Writing a null MsgInfo throws; wrap the adapter with nullSafe() to emit JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bg_color")
        stringAdapter.toJson(writer, value_.bgColor)
        writer.name("border_color")
        stringAdapter.toJson(writer, value_.borderColor)
        writer.name("border_width")
        stringAdapter.toJson(writer, value_.borderWidth)
        writer.name("text_color")
        stringAdapter.toJson(writer, value_.textColor)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(35) {
            append("GeneratedJsonAdapter(").append("Theme.MsgInfo")
            append(')')
        }
}
