/*
 * Reads and writes Theme.SelectList.Description, the type of the nested "description" value in
 * Theme.SelectList, as a JSON object holding the strings "bg_color" and "text_color". Both keys
 * must be present with non-null values, extra keys are skipped, and the output always lists
 * bg_color before text_color.
 */
package com.jalnelia.picka.data.protocol.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Theme_SelectList_DescriptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Theme.SelectList.Description>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("bg_color", "text_color")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "bgColor")

    override fun fromJson(reader: JsonReader): Theme.SelectList.Description {
        var bgColor: String? = null
        var textColor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Indexes 0 and 1 follow the key order in options; JSON null for either key throws
                // instead of being stored.
                0 -> bgColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bgColor",
                        "bg_color", reader)
                1 -> textColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textColor",
                        "text_color", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run only after endObject, so a missing key is reported once the whole
        // object has been read, not when the loop sees the object is incomplete.
        return Theme.SelectList.Description(
            bgColor = bgColor ?: throw Util.missingProperty("bgColor", "bg_color", reader),
            textColor = textColor ?: throw Util.missingProperty("textColor", "text_color",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Theme.SelectList.Description?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bg_color")
        stringAdapter.toJson(writer, value_.bgColor)
        writer.name("text_color")
        stringAdapter.toJson(writer, value_.textColor)
        writer.endObject()
    }

    /**
     * Capacity 50 is the exact length of the text: 21 characters for the prefix, 28 for the type
     * name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("Theme.SelectList.Description").append(')')
    }
}
