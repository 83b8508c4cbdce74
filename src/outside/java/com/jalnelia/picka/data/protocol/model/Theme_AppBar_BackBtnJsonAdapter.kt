/*
 * Maps the app bar's back button to and from a JSON object that holds one required string key,
 * image. Other keys are skipped while reading. A missing or null image makes fromJson throw rather
 * than return a partial object.
 */
package com.jalnelia.picka.data.protocol.model

import com.jalnelia.picka.data.protocol.model.Theme.AppBar
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Theme_AppBar_BackBtnJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppBar.BackBtn>() {
    private val options: JsonReader.Options = JsonReader.Options.of("image")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "image")

    override fun fromJson(reader: JsonReader): AppBar.BackBtn {
        var image: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consuming the unknown key's value, including any nested content, keeps the
                    // reader aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AppBar.BackBtn(
            image = image ?: throw Util.missingProperty("image", "image", reader)
        )
    }

    /**
     * Writes exactly one key. A null input throws, so nullable fields need nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: AppBar.BackBtn?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.endObject()
    }

    /**
     * 42 is 21 for the prefix, plus 20 for "Theme.AppBar.BackBtn", plus 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("Theme.AppBar.BackBtn")
        append(')')
    }
}
