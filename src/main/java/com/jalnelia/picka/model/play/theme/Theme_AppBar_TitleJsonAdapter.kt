/*
 * Reads and writes Theme.AppBar.Title as a JSON object holding one required string key,
 * text_color. fromJson skips every other key and builds the Title after the object closes, and
 * toJson writes only that key.
 */
package com.jalnelia.picka.model.play.theme

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Theme_AppBar_TitleJsonAdapter(moshi: Moshi) : JsonAdapter<Theme.AppBar.Title>() {

    /**
     * With one entry, selectName returns 0 for text_color and -1 for anything else.
     */
    private val options = JsonReader.Options.of(
            "text_color")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "textColor")

    /**
     * 40 = 21 for the prefix + 18 for Theme.AppBar.Title + 1 for the paren.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("Theme.AppBar.Title").append(')')
    }

    override fun fromJson(reader: JsonReader): Theme.AppBar.Title {
        var textColor: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value throws unexpectedNull here, while a missing key is reported only at
                // construction.
                0 -> textColor = stringAdapter.fromJson(reader)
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
        // Example: {"size":12} skips size, leaves textColor null and throws missingProperty naming
        // text_color.
        return Theme.AppBar.Title(
                textColor = textColor ?: throw Util.missingProperty(
                        "textColor", "text_color", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Theme.AppBar.Title?) {
        // Writing null requires the nullSafe() wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        writer.name("text_color")
        stringAdapter.toJson(writer, value_.textColor)
        writer.endObject()
    }
}
