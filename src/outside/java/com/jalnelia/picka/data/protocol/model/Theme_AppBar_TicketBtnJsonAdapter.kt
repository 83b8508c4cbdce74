/*
 * Converts Theme.AppBar.TicketBtn to and from a JSON object with two required string keys, "image"
 * and "text_color", using one shared String adapter for both values. fromJson collects values into
 * nullable locals while walking the object, skips unknown keys, and checks that both are present
 * after the object closes. toJson emits the same two keys in a fixed order.
 */
package com.jalnelia.picka.data.protocol.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Theme_AppBar_TicketBtnJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Theme.AppBar.TicketBtn>() {
  private val options: JsonReader.Options = JsonReader.Options.of("image", "text_color")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "image")

  /**
   * The capacity 44 matches the output length: 21 for the prefix, 22 for the type name and 1 for
   * the parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("Theme.AppBar.TicketBtn").append(')') }

  override fun fromJson(reader: JsonReader): Theme.AppBar.TicketBtn {
    var image: String? = null
    var textColor: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Duplicate keys are not rejected: in {"image":"a","image":"b"} the second value overwrites
      // the first, so "b" is kept.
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
    // For {"image":"a"} the loop ends normally and the absent "text_color" throws here, after
    // endObject has already consumed the closing brace.
    return Theme.AppBar.TicketBtn(
        image = image ?: throw Util.missingProperty("image", "image", reader),
        textColor = textColor ?: throw Util.missingProperty("textColor", "text_color", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Theme.AppBar.TicketBtn?) {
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
