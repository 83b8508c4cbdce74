/*
 * Maps the back button entry, a JSON object whose only known key is image, to and from
 * Theme.AppBar.BackBtn through one String adapter.
 */
package com.jalnelia.picka.model.play.theme

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Theme_AppBar_BackBtnJsonAdapter(moshi: Moshi) :
    JsonAdapter<Theme.AppBar.BackBtn>() {
    private val options: JsonReader.Options = JsonReader.Options.of("image")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "image")

    /**
     * Returns a BackBtn only when image is present and non-null. For {"image":null} it throws
     * inside the loop, for {} it throws after endObject, and any other key is skipped.
     */
    override fun fromJson(reader: JsonReader): Theme.AppBar.BackBtn {
        var image: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    image = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("image", "image", reader)
                }
                -1 -> {
                    // Both the name and the value are skipped so that the next hasNext check sees
                    // the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Theme.AppBar.BackBtn(image = image ?: throw Util.missingProperty("image",
            "image", reader))
    }

    /**
     * A null value throws instead of writing JSON null; otherwise the output is always the single
     * image key.
     */
    override fun toJson(writer: JsonWriter, value: Theme.AppBar.BackBtn?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.endObject()
    }

    /**
     * 42 is the exact length of GeneratedJsonAdapter(Theme.AppBar.BackBtn).
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("Theme.AppBar.BackBtn").append(')')
    }
}
