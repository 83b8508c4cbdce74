/*
 * Maps the asset button entry of the app bar theme between a JSON object with the string keys
 * image and text_color and Theme.AppBar.AssetBtn. A single String adapter reads and writes both
 * keys. fromJson gathers the two values into locals and builds the object after endObject. toJson
 * writes the keys back in the same order as options.
 */
package com.jalnelia.picka.model.play.theme

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Theme_AppBar_AssetBtnJsonAdapter(moshi: Moshi) :
    JsonAdapter<Theme.AppBar.AssetBtn>() {
    /**
     * Index 0 is image and index 1 is text_color; the branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image", "text_color")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "image")

    /**
     * Both keys are required. An explicit null throws unexpectedNull while reading, an absent key
     * throws missingProperty once the object has closed, and unknown keys are skipped.
     */
    override fun fromJson(reader: JsonReader): Theme.AppBar.AssetBtn {
        var image: String? = null
        var textColor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    image = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("image", "image", reader)
                }
                1 -> {
                    textColor = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("textColor", "text_color", reader)
                }
                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Theme.AppBar.AssetBtn(image = image ?: throw Util.missingProperty("image",
            "image", reader), textColor = textColor ?: throw Util.missingProperty("textColor",
            "text_color", reader))
    }

    /**
     * A null value throws instead of writing JSON null; otherwise the output always has exactly
     * the two keys.
     */
    override fun toJson(writer: JsonWriter, value: Theme.AppBar.AssetBtn?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("text_color")
        stringAdapter.toJson(writer, value.textColor)
        writer.endObject()
    }

    /**
     * 43 is the exact length of the result, so the builder never needs to grow.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("Theme.AppBar.AssetBtn").append(')')
    }
}
