/*
 * Turns a backup JSON document into a TorteTroBackup and back, handing the array under
 * torteTroBackup to a list adapter that Moshi builds from the TorteTroData element type. Reading
 * walks the object key by key and builds the result only after the object is closed. Writing emits
 * the one key and delegates the list to that adapter.
 */
package com.jalnelia.picka_english.data.protocol.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Maps TorteTroBackup to a JSON object with the single key torteTroBackup; any other key is
 * skipped when reading.
 */
class TorteTroBackupJsonAdapter(moshi: Moshi) : JsonAdapter<TorteTroBackup>() {
    private val options: JsonReader.Options = JsonReader.Options.of("torteTroBackup")

    private val listOfTorteTroDataAdapter: JsonAdapter<List<TorteTroData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TorteTroData::class.java), emptySet(), "torteTroBackup")

    override fun fromJson(reader: JsonReader): TorteTroBackup {
        var torteTroBackup: List<TorteTroData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated torteTroBackup key overwrites the earlier list, and a null from the
                // list adapter fails the read at once.
                0 -> torteTroBackup = listOfTorteTroDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("torteTroBackup", "torteTroBackup", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // If the key never appeared the local is still null, so an input such as {"version": 2}
        // fails here with missingProperty.
        return TorteTroBackup(
            torteTroBackup = torteTroBackup
                ?: throw Util.missingProperty("torteTroBackup", "torteTroBackup", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TorteTroBackup?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("torteTroBackup")
        listOfTorteTroDataAdapter.toJson(writer, value.torteTroBackup)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"TorteTroBackup"})"
}
