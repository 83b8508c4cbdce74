/*
 * Reads and writes a Promotion as a JSON object with the keys image, description and
 * promotion_button_list. Strings go through one shared String adapter, and the button list is
 * delegated to the Moshi adapter for a List of PromotionButton. Reading collects each field into a
 * nullable local and skips unknown keys. The Promotion is built only after the object closes, so
 * key order in the input does not matter.
 */
package com.jalnelia.picka.ui.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * ```
 * // The JsonAdapter will be called any time a `Promotion` is
 * // encoded to JSON or decoded from JSON.
 * val promotionJsonAdapter: JsonAdapter<Promotion> = moshi.adapter()
 * ```
 */
class PromotionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Promotion>() {
  /**
   * selectName returns the index in this list, so the order here must match the 0, 1 and 2
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("image", "description",
      "promotion_button_list")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "image")

  private val nullableListOfPromotionButtonAdapter:
      JsonAdapter<List<Promotion.PromotionButton>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Promotion.PromotionButton::class.java), emptySet(), "buttonList")

  override fun fromJson(reader: JsonReader): Promotion {
    var image: String? = null
    var description: String? = null
    var buttonList: List<Promotion.PromotionButton>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
            reader)
        1 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        // There is no null check here: an explicit JSON null or an absent key leaves buttonList
        // null.
        2 -> buttonList = nullableListOfPromotionButtonAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // image and description are required; if either key never appeared, missingProperty raises a
    // JsonDataException naming it.
    return Promotion(
        image = image ?: throw Util.missingProperty("image", "image", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        buttonList = buttonList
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
    // A null buttonList is still handed to the list adapter rather than skipped here.
    nullableListOfPromotionButtonAdapter.toJson(writer, value_.buttonList)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Promotion").append(')') }
}
