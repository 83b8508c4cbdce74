/*
 * Reads and writes Theme.AppBar.GlobalAutopassBtn as a JSON object whose image and text_color keys
 * must both hold non-null strings. fromJson gathers the two values into locals in any key order,
 * skips keys it does not know and constructs the object once the object ends. toJson emits image
 * and then text_color.
 */
package com.jalnelia.picka.model.play.theme

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Theme_AppBar_GlobalAutopassBtnJsonAdapter(moshi: Moshi) :
    JsonAdapter<Theme.AppBar.GlobalAutopassBtn>() {

    /**
     * Index 0 is image and 1 is text_color, and the when branches in fromJson rely on this order.
     */
    private val options = JsonReader.Options.of(
            "image",
            "text_color")

    /**
     * Shared by both properties, as each is a String with no qualifier annotations.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "image")

    /**
     * 52 = 21 for the prefix + 30 for Theme.AppBar.GlobalAutopassBtn + 1 for the closing paren.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("Theme.AppBar.GlobalAutopassBtn")
                .append(')')
    }

    override fun fromJson(reader: JsonReader): Theme.AppBar.GlobalAutopassBtn {
        var image: String? = null
        var textColor: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> image = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                                "image", "image", reader)
                // A repeated text_color key replaces the value read before it.
                1 -> textColor = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                                "textColor", "text_color", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name leaves the reader on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both values are checked only here, so {"image":"a.png"} fails with missingProperty for
        // text_color.
        return Theme.AppBar.GlobalAutopassBtn(
                image = image ?: throw Util.missingProperty("image", "image",
                        reader),
                textColor = textColor ?: throw Util.missingProperty(
                        "textColor", "text_color", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Theme.AppBar.GlobalAutopassBtn?) {
        // This adapter cannot write null, so a caller holding a possibly null value needs the
        // nullSafe() wrapper the message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("text_color")
        stringAdapter.toJson(writer, value_.textColor)
        writer.endObject()
    }
}
