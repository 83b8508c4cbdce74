/*
 * Converts the line theme between JSON and Theme.MsgLine, an object with two required string
 * properties, border_color and border_width. fromJson accepts them in either order, skips any
 * other keys and fails on null or absent values. toJson writes border_color first, then
 * border_width.
 */
package com.jalnelia.picka.model.play.theme

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Theme_MsgLineJsonAdapter(moshi: Moshi) : JsonAdapter<Theme.MsgLine>() {
    private val options: JsonReader.Options = JsonReader.Options.of("border_color", "border_width")
    /**
     * This single String adapter is used for both fields, even though its lookup label names only
     * borderColor.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "borderColor")

    override fun fromJson(reader: JsonReader): Theme.MsgLine {
        reader.beginObject()
        var borderColor: String? = null
        var borderWidth: String? = null
        while (reader.hasNext()) {
            // For example, {"border_width":"1","border_color":"#000","x":true} fills borderWidth
            // through branch 1 and borderColor through branch 0, and skips x through -1.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> borderColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "borderColor",
                    "border_color",
                    reader
                )

                1 -> borderWidth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "borderWidth",
                    "border_width",
                    reader
                )
            }
        }
        reader.endObject()
        // If only border_color is present, this throws missingProperty for borderWidth, after the
        // object has been fully consumed.
        return Theme.MsgLine(
            borderColor = borderColor ?: throw Util.missingProperty("borderColor", "border_color", reader),
            borderWidth = borderWidth ?: throw Util.missingProperty("borderWidth", "border_width", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Theme.MsgLine?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("border_color")
        stringAdapter.toJson(writer, value_.borderColor)
        writer.name("border_width")
        stringAdapter.toJson(writer, value_.borderWidth)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(35) {
            append("GeneratedJsonAdapter(").append("Theme.MsgLine")
            append(')')
        }
}
