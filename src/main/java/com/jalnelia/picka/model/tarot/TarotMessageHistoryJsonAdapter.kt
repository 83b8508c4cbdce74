/*
 * Converts JSON objects with "role" and "content" keys into TarotMessageHistory values and back,
 * using one Moshi String adapter for both fields. Reading matches each key against a fixed option
 * list, skips unknown keys, and throws if either field is null or absent. Writing emits both keys
 * in the same order.
 */
package com.jalnelia.picka.model.tarot

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TarotMessageHistoryJsonAdapter(moshi: Moshi) : JsonAdapter<TarotMessageHistory>() {
    /**
     * selectName returns the position in this list: 0 for role and 1 for content. Reordering the
     * list shifts which when branch below handles which key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("role", "content")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "role")

    override fun fromJson(reader: JsonReader): TarotMessageHistory? {
        reader.beginObject()
        var role: String? = null
        var content: String? = null
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their values. If a key repeats,
            // the later value overwrites the earlier one.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    role = stringAdapter.fromJson(reader)
                    // A JSON null fails here at once, with the field's name, instead of waiting
                    // for the missing-field check below.
                    if (role == null) {
                        throw Util.unexpectedNull("role", "role", reader)
                    }
                }

                1 -> {
                    content = stringAdapter.fromJson(reader)
                    if (content == null) {
                        throw Util.unexpectedNull("content", "content", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Absent keys can only be detected after the whole object has been consumed, so these
        // checks follow endObject.
        if (role == null) {
            throw Util.missingProperty("role", "role", reader)
        }
        if (content == null) {
            throw Util.missingProperty("content", "content", reader)
        }
        return TarotMessageHistory(role, content)
    }

    override fun toJson(writer: JsonWriter, value_: TarotMessageHistory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("role")
        stringAdapter.toJson(writer, value_.role)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 41 is the exact result length: 21 for "GeneratedJsonAdapter(", 19 for
        // the class name and 1 for ")".
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("TarotMessageHistory").append(')')
        }
    }
}
