/*
 * Converts Theme.MsgActor.Body to and from a JSON object with four required string keys:
 * "bg_color", "border_color", "border_width" and "text_color". fromJson reads each matching key
 * through one shared String adapter into a nullable local and skips unknown keys. After the object
 * closes it builds the result, throwing for the first absent field in constructor order. toJson
 * writes the four keys back in that same order.
 */
package com.jalnelia.picka.data.protocol.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Theme_MsgActor_BodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Theme.MsgActor.Body>() {
  /**
   * Indexes 0 through 3 of these names select the four when branches in fromJson, so this order
   * and those branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bg_color", "border_color",
      "border_width", "text_color")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "bgColor")

  /**
   * The capacity 41 equals 21 prefix characters, plus 19 for "Theme.MsgActor.Body", plus 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("Theme.MsgActor.Body").append(')') }

  override fun fromJson(reader: JsonReader): Theme.MsgActor.Body {
    var bgColor: String? = null
    var borderColor: String? = null
    var borderWidth: String? = null
    var textColor: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> bgColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bgColor",
            "bg_color", reader)
        1 -> borderColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("borderColor",
            "border_color", reader)
        // The width is held as a string. JsonReader.nextString also accepts a JSON number and
        // returns its text, so {"border_width":2} yields "2".
        2 -> borderWidth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("borderWidth",
            "border_width", reader)
        3 -> textColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textColor",
            "text_color", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If both "border_color" and "text_color" are absent, only border_color is reported, because
    // the checks run in argument order.
    return Theme.MsgActor.Body(
        bgColor = bgColor ?: throw Util.missingProperty("bgColor", "bg_color", reader),
        borderColor = borderColor ?: throw Util.missingProperty("borderColor", "border_color",
            reader),
        borderWidth = borderWidth ?: throw Util.missingProperty("borderWidth", "border_width",
            reader),
        textColor = textColor ?: throw Util.missingProperty("textColor", "text_color", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Theme.MsgActor.Body?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bg_color")
    stringAdapter.toJson(writer, value.bgColor)
    writer.name("border_color")
    stringAdapter.toJson(writer, value.borderColor)
    writer.name("border_width")
    // The width is written as a JSON string, so a number read in as 2 comes back out as "2".
    stringAdapter.toJson(writer, value.borderWidth)
    writer.name("text_color")
    stringAdapter.toJson(writer, value.textColor)
    writer.endObject()
  }
}
