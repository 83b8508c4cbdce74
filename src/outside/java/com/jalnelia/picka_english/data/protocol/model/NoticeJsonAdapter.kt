/*
 * Reads and writes Notice as a JSON object with the keys "maintenance", "title" and "message", all
 * three required and non-null. fromJson collects values into nullable locals while scanning keys.
 * After the object ends it checks that each key was present, then calls the Notice constructor.
 * toJson writes the three keys in the same order.
 */
package com.jalnelia.picka_english.data.protocol.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NoticeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Notice>() {
    /**
     * Indices 0 to 2 here are the branch numbers in the when of fromJson, so the order must stay
     * aligned.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("maintenance", "title", "message")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "maintenance")
    /**
     * Shared by title and message.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String {
        return "GeneratedJsonAdapter(Notice)"
    }

    override fun fromJson(reader: JsonReader): Notice {
        var maintenance: Boolean? = null
        var title: String? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> maintenance =
                    booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("maintenance", "maintenance", reader)

                1 -> title =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)

                2 -> message =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("message", "message", reader)

                -1 -> {
                    // Keys outside options are skipped together with their values, so extra keys
                    // do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in field order, so when several keys are missing the error names
        // maintenance first; an explicit null was already rejected in the loop.
        if (maintenance == null) {
            throw Util.missingProperty("maintenance", "maintenance", reader)
        }

        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }

        if (message == null) {
            throw Util.missingProperty("message", "message", reader)
        }

        return Notice(
            maintenance = maintenance,
            title = title,
            message = message,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Notice?,
    ) {
        // A null value is refused rather than written as JSON null; wrap the adapter with
        // nullSafe() for that.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("maintenance")
        booleanAdapter.toJson(writer, value.maintenance)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
