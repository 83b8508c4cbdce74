/*
 * Converts a TorteTroBackup to and from a JSON object whose only recognised key, torteTroBackup,
 * holds a list of TorteTroData. The list adapter is obtained once from the Moshi instance at
 * construction. Reading collects that key's list, skips every other key, and builds the object
 * only after the closing brace. Writing emits that same single key.
 */
package com.jalnelia.picka.model.tortetro

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TorteTroBackupJsonAdapter(moshi: Moshi) : JsonAdapter<TorteTroBackup>() {
    private val options: JsonReader.Options = JsonReader.Options.of("torteTroBackup")

    private val listOfTorteTroDataAdapter: JsonAdapter<List<TorteTroData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TorteTroData::class.java), emptySet(), "torteTroBackup")

    override fun fromJson(reader: JsonReader): TorteTroBackup {
        var torteTroBackup: List<TorteTroData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated torteTroBackup key overwrites the earlier list. For an unknown key,
            // selectName returns -1 and leaves the name unconsumed, so both the name and its value
            // must be skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> torteTroBackup = listOfTorteTroDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("torteTroBackup", "torteTroBackup", reader)
            }
        }
        reader.endObject()
        // An absent key fails here, which is separate from an explicit null; an explicit null
        // already failed while reading.
        return TorteTroBackup(
            torteTroBackup = torteTroBackup ?: throw Util.missingProperty("torteTroBackup", "torteTroBackup", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: TorteTroBackup?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("torteTroBackup")
        listOfTorteTroDataAdapter.toJson(writer, value_.torteTroBackup)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(38).append("GeneratedJsonAdapter(").append("TorteTroBackup").append(')').toString()
}
