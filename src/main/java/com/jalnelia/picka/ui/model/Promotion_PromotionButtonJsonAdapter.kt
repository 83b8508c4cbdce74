/*
 * Reads and writes a Promotion.PromotionButton as a JSON object with the keys title, type and
 * value, all three required and non-null. fromJson gathers each field into a nullable local while
 * skipping unknown keys, then builds the button after endObject. toJson writes the three keys in a
 * fixed order. type is read as a JSON number through the Int adapter, so a value such as 1 becomes
 * the code that buttonType maps to CODE_COPY.
 */
package com.jalnelia.picka.ui.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * // The JsonAdapter will be called any time a `Promotion.PromotionButton` is
 * // encoded to JSON or decoded from JSON.
 * val promotionButtonJsonAdapter: JsonAdapter<Promotion.PromotionButton> = moshi.adapter()
 * ```
 */
class Promotion_PromotionButtonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Promotion.PromotionButton>() {
  /**
   * Indices 0, 1 and 2 returned by selectName match these names in this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "type", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

  override fun fromJson(reader: JsonReader): Promotion.PromotionButton {
    var title: String? = null
    var type: Int? = null
    var value_: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        // An explicit null for any of the three keys fails at once with unexpectedNull, before the
        // object is finished.
        1 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        2 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null and fails here instead; the error names the
    // property value__ and the JSON key value.
    return Promotion.PromotionButton(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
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
    // type is written as the raw integer, not as the ButtonType name.
    intAdapter.toJson(writer, value_.type)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("Promotion.PromotionButton").append(')') }
}
