/*
 * Converts Theme.AppBar.Divider to and from a JSON object through Moshi, mapping the keys
 * border_color and border_width to borderColor and borderWidth, both required non-null strings.
 * fromJson fills two nullable locals while walking the keys in any order and builds the Divider
 * only after the object closes. toJson writes both keys in a fixed order.
 */
package com.jalnelia.picka.model.play.theme

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Theme_AppBar_DividerJsonAdapter(moshi: Moshi) : JsonAdapter<Theme.AppBar.Divider>() {

    /**
     * selectName returns a matched key's position in this list, so the 0 and 1 branches in
     * fromJson depend on this order.
     */
    private val options = JsonReader.Options.of(
            "border_color",
            "border_width")

    /**
     * One String adapter serves both properties, since each is a plain String with no qualifier
     * annotations.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "borderColor")

    /**
     * 42 is the exact result length: 21 for the prefix, 20 for the type name, 1 for the paren.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("Theme.AppBar.Divider").append(')')
    }

    override fun fromJson(reader: JsonReader): Theme.AppBar.Divider {
        var borderColor: String? = null
        var borderWidth: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, while an absent key only fails after
                // the loop.
                0 -> borderColor = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                                "borderColor", "border_color", reader)
                1 -> borderWidth = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                                "borderWidth", "border_width", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"border_color":"#000"} ends the loop with borderWidth still null, so
        // missingProperty throws naming border_width.
        return Theme.AppBar.Divider(
                borderColor = borderColor ?: throw Util.missingProperty(
                        "borderColor", "border_color", reader),
                borderWidth = borderWidth ?: throw Util.missingProperty(
                        "borderWidth", "border_width", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Theme.AppBar.Divider?) {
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
}
