/*
 * Maps the battery button entry of the app bar theme between a JSON object with the string keys
 * image and text_color and Theme.AppBar.BatteryBtn. It has the same shape as the asset button, and
 * one String adapter reads and writes both keys. fromJson collects the values in locals and builds
 * the result only after endObject. toJson writes the keys back in options order.
 */
package com.jalnelia.picka.model.play.theme

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Theme_AppBar_BatteryBtnJsonAdapter(moshi: Moshi) :
    JsonAdapter<Theme.AppBar.BatteryBtn>() {
    /**
     * The index of each name here selects the branch in fromJson, so reordering this list means
     * reordering the branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image", "text_color")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "image")

    /**
     * If a key repeats, its last value wins. A JSON null for image or text_color throws right
     * away, and a key that never appears throws missingProperty after the object ends.
     */
    override fun fromJson(reader: JsonReader): Theme.AppBar.BatteryBtn {
        var image: String? = null
        var textColor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    image = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("image", "image", reader)
                }
                1 -> {
                    textColor = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("textColor", "text_color", reader)
                }
                -1 -> {
                    // An unlisted key has both its name and its value skipped, so extra fields in
                    // the JSON are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // image is checked before textColor, so when both are absent the error names image.
        return Theme.AppBar.BatteryBtn(image = image ?: throw Util.missingProperty("image",
            "image", reader), textColor = textColor ?: throw Util.missingProperty("textColor",
            "text_color", reader))
    }

    /**
     * A null value throws instead of writing JSON null, so nullable uses need nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: Theme.AppBar.BatteryBtn?) {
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
     * 45 is the exact length of GeneratedJsonAdapter(Theme.AppBar.BatteryBtn).
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("Theme.AppBar.BatteryBtn").append(')')
    }
}
