/*
 * Maps Theme.AppBar.GoldBtn to a JSON object with required string keys image and text_color, and
 * back. Reading collects each known key into a local in whatever order it arrives and discards any
 * other key with its value. The object is built only after endObject, when both locals are
 * checked.
 */
package com.jalnelia.picka.model.play.theme

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Theme_AppBar_GoldBtnJsonAdapter(moshi: Moshi) :
    JsonAdapter<Theme.AppBar.GoldBtn>() {

    /**
     * The when in fromJson matches on positions in this list: 0 for image, 1 for text_color.
     */
    private val options = JsonReader.Options.of(
            "image",
            "text_color")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "image")

    /**
     * 42 = 21 for the prefix + 20 for Theme.AppBar.GoldBtn + 1 for the paren.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("Theme.AppBar.GoldBtn").append(')')
    }

    override fun fromJson(reader: JsonReader): Theme.AppBar.GoldBtn {
        var image: String? = null
        var textColor: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key whose value is null throws unexpectedNull, which differs from the
                // missingProperty error for an absent key.
                0 -> image = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                                "image", "image", reader)
                1 -> textColor = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                                "textColor", "text_color", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"text_color":"#fff","image":"g.png","x":0} yields GoldBtn(image = "g.png",
        // textColor = "#fff"), with x skipped.
        return Theme.AppBar.GoldBtn(
                image = image ?: throw Util.missingProperty("image", "image",
                        reader),
                textColor = textColor ?: throw Util.missingProperty(
                        "textColor", "text_color", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Theme.AppBar.GoldBtn?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        // Keys are written in the same order as the options list, whatever order they were read
        // in.
        writer.beginObject()
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("text_color")
        stringAdapter.toJson(writer, value_.textColor)
        writer.endObject()
    }
}
