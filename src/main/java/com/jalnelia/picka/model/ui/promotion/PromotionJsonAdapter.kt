/*
 * Converts JSON objects into Promotion values and back. The JSON key "promotion_button_list" maps
 * to buttonList. Only image is required; description and the button list stay null when they are
 * absent or null. The button list is parsed element by element through the PromotionButton adapter
 * that Moshi resolves, so an invalid button fails the whole promotion. Writing always emits all
 * three keys, the list under its JSON name.
 */
package com.jalnelia.picka.model.ui.promotion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PromotionJsonAdapter(moshi: Moshi) : JsonAdapter<Promotion>() {
    /**
     * The positions 0 to 2 here pick the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image", "description", "promotion_button_list")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "image")
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "description")
    /**
     * The type is built as a parameterized List<PromotionButton> so that Moshi can pick both a
     * list adapter and an element adapter. The last argument names the Kotlin property in error
     * messages.
     */
    private val nullableListOfPromotionButtonAdapter: JsonAdapter<List<PromotionButton>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PromotionButton::class.java),
            emptySet(),
            "buttonList"
        )

    override fun fromJson(reader: JsonReader): Promotion? {
        reader.beginObject()
        var image: String? = null
        var description: String? = null
        var buttonList: List<PromotionButton>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    image = stringAdapter.fromJson(reader)
                    if (image == null) {
                        throw Util.unexpectedNull("image", "image", reader)
                    }
                }

                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                }

                // An empty JSON array gives an empty list, while null or a missing key leaves
                // buttonList as null.
                2 -> {
                    buttonList = nullableListOfPromotionButtonAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // image is the only field whose absence is an error.
        if (image == null) {
            throw Util.missingProperty("image", "image", reader)
        }
        val result = Promotion(
            image,
            description,
            buttonList,
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value_: Promotion?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("promotion_button_list")
        nullableListOfPromotionButtonAdapter.toJson(writer, value_.buttonList)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 31 is the exact length: 21 for the prefix, 9 for "Promotion" and 1 for
        // ")".
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("Promotion").append(')')
        }
    }
}
