/*
 * Maps SayInfo to and from a JSON object with the keys text and image. A single nullable string
 * adapter serves both fields because they share one type. fromJson fills local variables as keys
 * arrive and skips unknown ones. It builds the object after the closing brace, and toJson always
 * writes both keys in the same order.
 */
package com.jalnelia.picka.model.play.forum

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SayInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SayInfo>() {
    /**
     * The JSON key image maps to the imageUrl property, not to a key with that name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "image")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): SayInfo {
        var text: String? = null
        var imageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = nullableStringAdapter.fromJson(reader)
                // For example, {"image":"x"} yields text null and imageUrl x, since unseen keys
                // keep their null start.
                1 -> imageUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SayInfo(
            text = text,
            imageUrl = imageUrl
        )
    }

    override fun toJson(writer: JsonWriter, value_: SayInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.endObject()
    }

    /**
     * The capacity of 29 is 21 + 7 + 1, the label's exact length.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("SayInfo").append(')')
    }
}
