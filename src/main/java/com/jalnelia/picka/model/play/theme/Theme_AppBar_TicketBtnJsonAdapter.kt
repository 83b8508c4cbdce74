/*
 * Turns a JSON object with string keys image and text_color into Theme.AppBar.TicketBtn and writes
 * it back the same way. fromJson loops over the keys, storing matches by their position in the
 * options list and skipping others, then requires both values before constructing. toJson rejects
 * null and writes the two keys in fixed order.
 */
package com.jalnelia.picka.model.play.theme

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Theme_AppBar_TicketBtnJsonAdapter(moshi: Moshi) :
    JsonAdapter<Theme.AppBar.TicketBtn>() {

    /**
     * Branch 0 in fromJson is image and branch 1 is text_color, so reordering this list changes
     * which property each key fills.
     */
    private val options = JsonReader.Options.of(
            "image",
            "text_color")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "image")

    /**
     * 44 = 21 for the prefix + 22 for Theme.AppBar.TicketBtn + 1 for the paren.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("Theme.AppBar.TicketBtn").append(')')
    }

    override fun fromJson(reader: JsonReader): Theme.AppBar.TicketBtn {
        var image: String? = null
        var textColor: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If image occurs twice, the second value is kept.
                0 -> image = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                                "image", "image", reader)
                // A JSON null here throws immediately instead of leaving textColor null.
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
        // An empty object {} reaches this point with both locals null, and image is checked first,
        // so the error names image.
        return Theme.AppBar.TicketBtn(
                image = image ?: throw Util.missingProperty("image", "image",
                        reader),
                textColor = textColor ?: throw Util.missingProperty(
                        "textColor", "text_color", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Theme.AppBar.TicketBtn?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        // Each value goes through the same String adapter used for reading.
        writer.beginObject()
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("text_color")
        stringAdapter.toJson(writer, value_.textColor)
        writer.endObject()
    }
}
