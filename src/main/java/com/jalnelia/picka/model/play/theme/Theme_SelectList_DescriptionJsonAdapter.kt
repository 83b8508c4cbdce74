/*
 * Reads and writes a Theme.SelectList.Description, a JSON object with two required string keys,
 * bg_color and text_color, through one shared String adapter. fromJson gathers values by key in
 * any order, skips unknown keys and checks presence only after the closing brace. toJson writes
 * both keys in the same order every time.
 */
package com.jalnelia.picka.model.play.theme

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Theme_SelectList_DescriptionJsonAdapter(moshi: Moshi) : JsonAdapter<Theme.SelectList.Description>() {
  /**
   * Index 0 is bg_color and index 1 is text_color, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bg_color", "text_color")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "bgColor")

  override fun fromJson(reader: JsonReader): Theme.SelectList.Description {
    var bgColor: String? = null
    var textColor: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> bgColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bgColor",
            "bg_color", reader)
        // A key present with a null value throws unexpectedNull here, not missingProperty later.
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
    // Both checks run after endObject. With {"text_color":"x"} alone, the bgColor check throws
    // missingProperty.
    return Theme.SelectList.Description(
        bgColor = bgColor ?: throw Util.missingProperty("bgColor", "bg_color", reader),
        textColor = textColor ?: throw Util.missingProperty("textColor", "text_color", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Theme.SelectList.Description?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bg_color")
    stringAdapter.toJson(writer, value.bgColor)
    writer.name("text_color")
    stringAdapter.toJson(writer, value.textColor)
    writer.endObject()
  }

  /**
   * 50 is the exact length: 21 for GeneratedJsonAdapter(, plus 28 for
   * Theme.SelectList.Description, plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(").append("Theme.SelectList.Description").append(')')
  }
}
