/*
 * Converts Theme.AppBar.GoldBtn to and from a JSON object with two required string keys, "image"
 * and "text_color". fromJson matches each key against the prebuilt options, reads its value
 * through one shared String adapter, and builds the object only after the closing brace. A null
 * value therefore fails at once, while a missing key fails only at the end. toJson writes both
 * keys in a fixed order and rejects a null instance.
 */
package com.jalnelia.picka.data.protocol.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Theme_AppBar_GoldBtnJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Theme.AppBar.GoldBtn>() {
  /**
   * Indexes 0 and 1 of these names are the cases in fromJson's when, so reordering the names means
   * reordering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("image", "text_color")

  /**
   * A single adapter serves both fields, since both are plain String with no qualifier
   * annotations.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "image")

  /**
   * The capacity 42 is the exact output length: 21 characters of prefix, 20 of type name and 1
   * closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("Theme.AppBar.GoldBtn").append(')') }

  override fun fromJson(reader: JsonReader): Theme.AppBar.GoldBtn {
    var image: String? = null
    var textColor: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
            "image", reader)
        1 -> textColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textColor",
            "text_color", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Theme.AppBar.GoldBtn(
        image = image ?: throw Util.missingProperty("image", "image", reader),
        textColor = textColor ?: throw Util.missingProperty("textColor", "text_color", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Theme.AppBar.GoldBtn?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image")
    stringAdapter.toJson(writer, value.image)
    writer.name("text_color")
    stringAdapter.toJson(writer, value.textColor)
    writer.endObject()
  }
}
