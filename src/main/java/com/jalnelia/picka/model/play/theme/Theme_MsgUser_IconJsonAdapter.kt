/*
 * Converts Theme.MsgUser.Icon to and from a JSON object whose only required key is primary_color,
 * a non-null string. Any other key is read past and dropped, so it does not survive a round trip.
 */
package com.jalnelia.picka.model.play.theme

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Theme_MsgUser_IconJsonAdapter(moshi: Moshi) : JsonAdapter<Theme.MsgUser.Icon>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "primary_color",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "primaryColor"
    )

    override fun fromJson(reader: JsonReader): Theme.MsgUser.Icon {
        var primaryColor: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // With a single option, selectName returns only 0 or -1.
                0 -> primaryColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("primaryColor", "primary_color", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} reaches this point with primaryColor still null and fails with a
        // missing-property error.
        return Theme.MsgUser.Icon(
            primaryColor = primaryColor ?: throw Util.missingProperty("primaryColor", "primary_color", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Theme.MsgUser.Icon?) {
        // This throws rather than writing a JSON null. Callers that need null output wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("primary_color")
        stringAdapter.toJson(writer, value.primaryColor)
        writer.endObject()
    }

    /**
     * Capacity 40 is the 21-character prefix, plus 18 for Theme.MsgUser.Icon, plus 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("Theme.MsgUser.Icon").append(')')
    }
}
