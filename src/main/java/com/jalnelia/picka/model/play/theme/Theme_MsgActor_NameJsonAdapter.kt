/*
 * Converts a message actor's name style between JSON and Theme.MsgActor.Name, an object holding
 * one required string, text_color, mapped to textColor.
 */
package com.jalnelia.picka.model.play.theme

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Theme_MsgActor_NameJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Theme.MsgActor.Name>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text_color")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "textColor")

    override fun fromJson(reader: JsonReader): Theme.MsgActor.Name {
        reader.beginObject()
        var textColor: String? = null
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped with their values. If text_color appears
            // twice, the later value wins, because each match reassigns textColor.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> textColor =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textColor", "text_color", reader)
            }
        }
        reader.endObject()
        // A missing key throws missingProperty and a JSON null throws unexpectedNull, so a
        // constructed Name always has a non-null textColor.
        return Theme.MsgActor.Name(
            textColor = textColor ?: throw Util.missingProperty("textColor", "text_color", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Theme.MsgActor.Name?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text_color")
        stringAdapter.toJson(writer, value_.textColor)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter(").append("Theme.MsgActor.Name")
            append(')')
        }
}
