/*
 * Converts a message actor's body style between JSON and Theme.MsgActor.Body, a flat object of
 * four required string properties whose snake_case keys map to camelCase fields. fromJson collects
 * each value into a nullable local while scanning the object. It builds the result only after
 * endObject, throwing if any key was absent. toJson writes the four keys in fixed order through
 * one shared String adapter.
 */
package com.jalnelia.picka.model.play.theme

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Theme_MsgActor_BodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Theme.MsgActor.Body>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("bg_color", "border_color", "border_width", "text_color")
    /**
     * One String adapter serves all four fields, even though the "bgColor" label passed to the
     * lookup names only the first of them.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "bgColor")

    override fun fromJson(reader: JsonReader): Theme.MsgActor.Body {
        reader.beginObject()
        var bgColor: String? = null
        var borderColor: String? = null
        var borderWidth: String? = null
        var textColor: String? = null
        while (reader.hasNext()) {
            // Keys may arrive in any order. For example, {"text_color":"#fff","extra":0,...} fills
            // textColor through branch 3 and skips extra through the -1 branch. A key seen twice
            // keeps its last value.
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
        // Missing keys are checked in field order, so input lacking both bg_color and text_color
        // fails on bgColor. An explicit null was already rejected inside the loop.
        return Theme.MsgActor.Body(
            bgColor = bgColor ?: throw Util.missingProperty("bgColor", "bg_color", reader),
            borderColor = borderColor ?: throw Util.missingProperty("borderColor", "border_color", reader),
            borderWidth = borderWidth ?: throw Util.missingProperty("borderWidth", "border_width", reader),
            textColor = textColor ?: throw Util.missingProperty("textColor", "text_color", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Theme.MsgActor.Body?) {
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
        buildString(41) {
            append("GeneratedJsonAdapter(").append("Theme.MsgActor.Body")
            append(')')
        }
}
