/*
 * Reads and writes the divider beneath the app bar as a JSON object with border_color and
 * border_width. Both values are kept as strings, so border_width is not parsed as a number here
 * and its text passes through unchanged. Unknown keys are skipped, and both keys are required and
 * non-null.
 */
package com.jalnelia.picka.data.protocol.model

import com.jalnelia.picka.data.protocol.model.Theme.AppBar
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Theme_AppBar_DividerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppBar.Divider>() {
    /**
     * A name's position in this list is its branch number in fromJson: border_color is 0 and
     * border_width is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("border_color",
        "border_width")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "borderColor")

    override fun fromJson(reader: JsonReader): AppBar.Divider {
        var borderColor: String? = null
        var borderWidth: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> borderColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("borderColor",
                        "border_color", reader)
                // An explicit null for border_width throws immediately instead of leaving the
                // local unset.
                1 -> borderWidth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("borderWidth",
                        "border_width", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AppBar.Divider(
            borderColor = borderColor ?: throw Util.missingProperty("borderColor", "border_color", reader),
            borderWidth = borderWidth ?: throw Util.missingProperty("borderWidth", "border_width", reader)
        )
    }

    /**
     * Always emits border_color, then border_width. A null Divider throws.
     */
    override fun toJson(writer: JsonWriter, value_: AppBar.Divider?) {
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

    /**
     * 42 is 21 for the prefix, plus 20 for "Theme.AppBar.Divider", plus 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("Theme.AppBar.Divider")
        append(')')
    }
}
