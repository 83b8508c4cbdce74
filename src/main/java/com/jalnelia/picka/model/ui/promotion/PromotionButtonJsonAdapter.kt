/*
 * Converts JSON objects with "title", "type", "target" and "value" keys into PromotionButton
 * values and back. Reading walks the object once and keeps the last value seen for each key.
 * Unknown keys are skipped, and null or absent title, type or value throw, while target may be
 * null or missing. After the object ends, the collected locals are checked and passed to the
 * constructor in declaration order.
 */
package com.jalnelia.picka.model.ui.promotion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PromotionButtonJsonAdapter(moshi: Moshi) : JsonAdapter<PromotionButton>() {
    /**
     * Indexes 0 to 3 returned by selectName correspond to this order, which the when branches
     * below depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "type", "target", "value")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "type")
    /**
     * This is a separate adapter for the nullable field, and its null result is accepted without a
     * check.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "target")

    override fun fromJson(reader: JsonReader): PromotionButton? {
        reader.beginObject()
        var title: String? = null
        var type: Int? = null
        var target: String? = null
        var value: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }

                1 -> {
                    type = intAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }

                // target is the only field left as null when the key is absent or its value is
                // JSON null.
                2 -> {
                    target = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("value__", "value", reader)
                    }
                }
            }
        }
        reader.endObject()
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        // The missing check above lets the compiler treat type as non-null, so it can be passed as
        // a plain Int.
        val intValue: Int = type
        if (value == null) {
            // Errors for this field use "value__" as the property name and "value" as the JSON
            // name.
            throw Util.missingProperty("value__", "value", reader)
        }
        val result = PromotionButton(
            title,
            intValue,
            target,
            value,
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: PromotionButton?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are written in constructor order, and target is handed to its adapter even when
        // it is null.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("target")
        nullableStringAdapter.toJson(writer, value_.target)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 37 is the exact length: 21 for the prefix, 15 for "PromotionButton" and
        // 1 for ")".
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("PromotionButton").append(')')
        }
    }
}
