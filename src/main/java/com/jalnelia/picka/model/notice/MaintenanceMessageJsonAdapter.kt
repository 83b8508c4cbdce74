/*
 * Converts MaintenanceMessage to and from a JSON object with Moshi. Reading collects the three
 * fields into nullable locals and skips unknown keys. It builds the object only after the closing
 * brace. Because no field has a default, a missing key fails at that point with missingProperty. A
 * key given as JSON null fails as soon as it is read, with unexpectedNull. Writing always emits
 * all three keys in a fixed order.
 */
package com.jalnelia.picka.model.notice

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MaintenanceMessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MaintenanceMessage>() {
    /**
     * Index 0 is maintenance, 1 is title and 2 is message; the when branches in fromJson depend on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("maintenance", "title", "message")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "maintenance")

    /**
     * Shared by title and message, since both are plain strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    override fun fromJson(reader: JsonReader): MaintenanceMessage {
        var maintenance: Boolean? = null
        var title: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    maintenance = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("maintenance", "maintenance", reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                }
                2 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                        "message", reader)
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so when several keys are missing the error names
        // maintenance first, then title.
        return MaintenanceMessage(
            maintenance = maintenance ?: throw Util.missingProperty("maintenance", "maintenance",
                reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    /**
     * Unlike reading, writing needs no checks, because the non-null Kotlin types already guarantee
     * all three values exist.
     */
    override fun toJson(writer: JsonWriter, value_: MaintenanceMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("maintenance")
        booleanAdapter.toJson(writer, value_.maintenance)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(40) {
            append("GeneratedJsonAdapter(").append("MaintenanceMessage").append(')')
        }
}
