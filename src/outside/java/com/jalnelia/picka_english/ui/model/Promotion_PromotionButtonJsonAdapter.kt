/*
 * Reads and writes a PromotionButton as a JSON object with title, type and value. fromJson buffers
 * each recognized field in a nullable local and skips unknown names. It builds the button only
 * after the object ends, so all three fields are required and must be non-null. toJson writes the
 * fields in the same order, using one string adapter for title and value and an Int adapter for
 * type.
 */
package com.jalnelia.picka_english.ui.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Promotion_PromotionButtonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Promotion.PromotionButton>() {
    private val options: JsonReader.Options = JsonReader.Options.of( "title", "type", "value")
    
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
    emptySet(), "title")
    
    /**
     * The type code is stored as read, with no range check; values other than 0 or 1 show up later
     * as LINK through buttonType.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "type")
    
    override fun fromJson(reader: JsonReader): Promotion.PromotionButton {
        reader.beginObject()
        var title: String? = null
        var type: Int? = null
        var value: String? = null
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("title", "title", reader)
                1 -> type = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("type", "type", reader)
                2 -> value = stringAdapter.fromJson(reader) ?: throw
                        // Error reports use the property name value__, while the JSON key stays
                        // value.
                        Util.unexpectedNull("value__", "value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a nested object or array whole, so an unknown key of any
                    // shape is ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return com.jalnelia.picka_english.ui.model.Promotion.PromotionButton(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            value = value ?: throw Util.missingProperty("value__", "value",
            reader),
        )
    }
    
    override fun toJson(writer: JsonWriter, value_: Promotion.PromotionButton?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
    
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("Promotion.PromotionButton").append(')') }
}
