/*
 * Reads and writes TorteTroBackup as a JSON object whose one torteTroBackup key holds a list,
 * passing the elements to a Moshi adapter for List<TorteTroData>. Reading ignores unknown keys and
 * fails if the list is null or missing; writing rejects a null backup.
 */
package com.jalnelia.picka.data.protocol.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TorteTroBackupJsonAdapter(moshi: Moshi) : JsonAdapter<TorteTroBackup>() {
    /**
     * selectName returns index 0 for this name and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("torteTroBackup")

    private val listOfTorteTroDataAdapter: JsonAdapter<List<TorteTroData>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, TorteTroData::class.java),
            emptySet(), "torteTroBackup"
        )

    /**
     * The capacity 38 is the exact result length: "GeneratedJsonAdapter(" is 21,
     * "TorteTroBackup" is 16, and ")" is 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("TorteTroBackup").append(')')
    }

    override fun fromJson(reader: JsonReader): TorteTroBackup {
        var torteTroBackup: List<TorteTroData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> torteTroBackup = listOfTorteTroDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("torteTroBackup", "torteTroBackup", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed, or the next loop pass would
                    // find a value where a name is expected.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key is repeated, each read overwrites the earlier list, so the last one wins.
        return TorteTroBackup(
            torteTroBackup = torteTroBackup
                ?: throw Util.missingProperty("torteTroBackup", "torteTroBackup", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TorteTroBackup?) {
        if (value_ == null) {
            // Callers that must write null wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("torteTroBackup")
        listOfTorteTroDataAdapter.toJson(writer, value_.torteTroBackup)
        writer.endObject()
    }
}
