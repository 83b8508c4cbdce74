/*
 * Converts the app bar's battery button between JSON and AppBar.BatteryBtn, using the same two
 * string keys as the asset button: image and text_color. One String adapter handles both keys.
 * When a key is repeated, the last value read is kept, and unknown keys are skipped.
 */
package com.jalnelia.picka.data.protocol.model

import com.jalnelia.picka.data.protocol.model.Theme.AppBar
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Theme_AppBar_BatteryBtnJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppBar.BatteryBtn>() {
    private val options: JsonReader.Options = JsonReader.Options.of("image",
        "text_color")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "image")

    override fun fromJson(reader: JsonReader): AppBar.BatteryBtn {
        var image: String? = null
        var textColor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
                        reader)
                // An explicit null for text_color throws here. Both the Kotlin name textColor and
                // the JSON name text_color are passed, so the error can cite either one.
                1 -> textColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textColor",
                        "text_color", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Absent keys are checked only after the object closes, starting with image, so a body
        // that has neither key reports image.
        reader.endObject()
        return AppBar.BatteryBtn(
            image = image ?: throw Util.missingProperty("image", "image", reader),
            textColor = textColor ?: throw Util.missingProperty("textColor", "text_color", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AppBar.BatteryBtn?) {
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

    /**
     * 45 is 21 for the prefix, plus 23 for "Theme.AppBar.BatteryBtn", plus 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("Theme.AppBar.BatteryBtn")
        append(')')
    }
}
