/*
 * Converts a message actor's icon style between JSON and Theme.MsgActor.Icon, an object whose only
 * required property is the string primary_color, stored as primaryColor.
 */
package com.jalnelia.picka.model.play.theme

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Theme_MsgActor_IconJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Theme.MsgActor.Icon>() {
    private val options: JsonReader.Options = JsonReader.Options.of("primary_color")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "primaryColor")

    override fun fromJson(reader: JsonReader): Theme.MsgActor.Icon {
        reader.beginObject()
        var primaryColor: String? = null
        while (reader.hasNext()) {
            // Only index 0 can match. Any other key returns -1 and is skipped along with its
            // value, so {"primary_color":"red","size":3} yields primaryColor "red".
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> primaryColor =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("primaryColor", "primary_color", reader)
            }
        }
        reader.endObject()
        // An object without primary_color, such as {}, throws missingProperty here. A value of
        // "primary_color":null has already thrown unexpectedNull inside the loop.
        return Theme.MsgActor.Icon(
            primaryColor = primaryColor ?: throw Util.missingProperty("primaryColor", "primary_color", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Theme.MsgActor.Icon?) {
        // A null Icon is rejected rather than written as JSON null; callers who want null output
        // must wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("primary_color")
        stringAdapter.toJson(writer, value_.primaryColor)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter(").append("Theme.MsgActor.Icon")
            append(')')
        }
}
