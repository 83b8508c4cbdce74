/*
 * Reads and writes the asset button of the app bar as a JSON object with two string keys, image
 * and text_color. A single String adapter from the Moshi instance serves both keys. Keys may come
 * in any order and unknown ones are skipped, but both keys must be present and non-null.
 */
package com.jalnelia.picka.data.protocol.model

import com.jalnelia.picka.data.protocol.model.Theme.AppBar
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Theme_AppBar_AssetBtnJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppBar.AssetBtn>() {
    private val options: JsonReader.Options = JsonReader.Options.of("image",
        "text_color")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "image")

    override fun fromJson(reader: JsonReader): AppBar.AssetBtn {
        var image: String? = null
        var textColor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Branch 0 matches "image" in options and branch 1 matches "text_color". An
                // explicit null throws at once, whereas an absent key is caught only after
                // endObject.
                0 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
                        reader)
                1 -> textColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textColor",
                        "text_color", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AppBar.AssetBtn(
            image = image ?: throw Util.missingProperty("image", "image", reader),
            textColor = textColor ?: throw Util.missingProperty("textColor", "text_color", reader)
        )
    }

    /**
     * A null value throws instead of being written as JSON null. The output always has image
     * first, then text_color.
     */
    override fun toJson(writer: JsonWriter, value_: AppBar.AssetBtn?) {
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
     * 43 is the exact length: 21 for the prefix, 21 for "Theme.AppBar.AssetBtn" and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("Theme.AppBar.AssetBtn")
        append(')')
    }
}
