/*
 * Reads and writes a Promotion as a JSON object keyed image, description and
 * promotion_button_list. fromJson collects each field into a nullable local while walking the
 * object, then builds the Promotion once the object closes; toJson writes the three keys in that
 * same order. Both strings share one string adapter, while buttons go through a list adapter that
 * Moshi resolves for PromotionButton, so how each button is parsed depends on that adapter.
 */
package com.jalnelia.picka_english.ui.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PromotionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Promotion>() {
    /**
     * selectName returns this list's index, 0 to 2, for a matching key, or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of( "image", "description", "promotion_button_list")
    
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
    emptySet(), "image")
    
    private val nullableListOfPromotionButtonAdapter:
            JsonAdapter<List<Promotion.PromotionButton>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            Promotion.PromotionButton::class.java), emptySet(), "buttonList")
    
    override fun fromJson(reader: JsonReader): Promotion {
        reader.beginObject()
        var image: String? = null
        var description: String? = null
        var buttonList: List<Promotion.PromotionButton>? = null
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                image = stringAdapter.fromJson(reader) ?: throw
// An explicit JSON null for image fails right away, while a missing image fails only when the
// Promotion is built.
Util.unexpectedNull("image", "image", reader)
                1 -> description = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("description", "description",
                    reader)
                2 ->
                buttonList = nullableListOfPromotionButtonAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key overwrites the earlier value, and a missing image or description throws
        // here, after the whole object has been consumed.
        return Promotion(
            image = image ?: throw Util.missingProperty("image", "image", reader),
            description = description ?: throw Util.missingProperty("description",
            "description", reader),
            buttonList = buttonList,
        )
    }
    
    override fun toJson(writer: JsonWriter, value_: Promotion?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("promotion_button_list")
        nullableListOfPromotionButtonAdapter.toJson(writer, value_.buttonList)
        writer.endObject()
    }
    
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Promotion").append(')') }
}
