/*
 * Converts TarotCardUiModel to and from a JSON object with the fields "key" and "reversed", using
 * value adapters obtained from the given Moshi instance. Reading collects both fields into
 * nullable locals while walking the object. It builds the model only after the object is closed,
 * so field order in the input does not matter. Writing always emits both fields in a fixed order.
 */
package com.jalnelia.picka.ui.feature.tarot.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TarotCardUiModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TarotCardUiModel>() {

    /**
     * Each name's position here is the index that selectName returns, so the 0 and 1 branches in
     * fromJson depend on this order.
     */
    private val options = JsonReader.Options.of(
        "key",
        "reversed",
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "key",
    )

    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.java,
        emptySet(),
        "reversed",
    )

    override fun fromJson(reader: JsonReader): TarotCardUiModel {
        var key: String? = null
        var reversed: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A name not in options gives -1. A repeated name overwrites the earlier value, so the
            // last occurrence wins.
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("key", "key", reader)

                1 -> reversed = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("reversed", "reversed", reader)

                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A field absent from the object fails here, while an explicit JSON null for a field
        // already failed inside the loop.
        return TarotCardUiModel(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            reversed = reversed ?: throw Util.missingProperty("reversed", "reversed", reader),
        )
    }

    /**
     * Null is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: TarotCardUiModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("reversed")
        booleanAdapter.toJson(writer, value_.reversed)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"TarotCardUiModel"})"
}
