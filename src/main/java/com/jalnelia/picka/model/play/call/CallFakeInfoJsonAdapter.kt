/*
 * Converts CallFakeInfo to and from a JSON object for Moshi. fromJson reads the object one key at
 * a time and matches each key by its index in the options table. It collects the values in local
 * variables and builds the object only after the closing brace. toJson writes both keys in a fixed
 * order. The type field goes through a non-null string adapter and must be present, while time may
 * be absent or null.
 */
package com.jalnelia.picka.model.play.call

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CallFakeInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CallFakeInfo>() {
    /**
     * The position of each name here decides the 0 and 1 branches in fromJson, so reordering the
     * names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("voicetalk_type", "voicetalk_time")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "time")

    override fun fromJson(reader: JsonReader): CallFakeInfo {
        var type: String? = null
        var time: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for voicetalk_type fails at once, and the error names both
                // the property and its JSON key.
                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "voicetalk_type", reader)
                1 -> time = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is skipped together with its value, so later keys still
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing voicetalk_type throws here, after the whole object is consumed. If a key
        // appears twice, the last value read wins.
        return CallFakeInfo(
            type = type ?: throw Util.missingProperty("type", "voicetalk_type", reader),
            time = time
        )
    }

    /**
     * A null argument throws rather than writing JSON null. A null time is handed to the writer as
     * null, so whether that key is emitted depends on the writer's null setting.
     */
    override fun toJson(writer: JsonWriter, value_: CallFakeInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("voicetalk_type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("voicetalk_time")
        nullableStringAdapter.toJson(writer, value_.time)
        writer.endObject()
    }

    /**
     * The capacity of 34 equals the label length: 21 for the prefix, 12 for the class name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CallFakeInfo").append(')')
    }
}
