/*
 * Converts Theme.StatusBar to and from a JSON object holding the required string keys bg_color and
 * text_color. Keys may come in any order and unknown keys are skipped. A later duplicate replaces
 * an earlier one. A key set to null or left out throws a Moshi data error.
 */
package com.jalnelia.picka.model.play.theme

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Theme_StatusBarJsonAdapter(moshi: Moshi) : JsonAdapter<Theme.StatusBar>() {
  private val options: JsonReader.Options = JsonReader.Options.of("bg_color", "text_color")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "bgColor")

  override fun fromJson(reader: JsonReader): Theme.StatusBar {
    var bgColor: String? = null
    var textColor: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> bgColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bgColor",
            "bg_color", reader)
        // An explicit null, as in {"text_color": null}, fails here with unexpectedNull rather than
        // at the final presence check.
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
    // Missing keys are reported in argument order, so an empty object {} reports bgColor first.
    return Theme.StatusBar(
        bgColor = bgColor ?: throw Util.missingProperty("bgColor", "bg_color", reader),
        textColor = textColor ?: throw Util.missingProperty("textColor", "text_color", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Theme.StatusBar?) {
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
   * 37 is the exact length: 21 for GeneratedJsonAdapter(, plus 15 for Theme.StatusBar, plus 1 for
   * the parenthesis.
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("Theme.StatusBar").append(')')
  }
}
