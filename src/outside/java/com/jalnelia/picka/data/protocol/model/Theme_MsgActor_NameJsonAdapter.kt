/*
 * Converts Theme.MsgActor.Name to and from a JSON object with a single required string key,
 * "text_color". fromJson skips every other key and throws if "text_color" is absent or explicitly
 * null. toJson writes only that key and refuses a null instance.
 */
package com.jalnelia.picka.data.protocol.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Theme_MsgActor_NameJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Theme.MsgActor.Name>() {
  /**
   * Because there is a single name, any index other than 0 means an unknown key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text_color")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "textColor")

  /**
   * The capacity 41 equals 21 prefix characters, plus 19 for "Theme.MsgActor.Name", plus 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("Theme.MsgActor.Name").append(')') }

  override fun fromJson(reader: JsonReader): Theme.MsgActor.Name {
    var textColor: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> textColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textColor",
            "text_color", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} reaches this point with textColor still null and throws a
    // missing-property error.
    return Theme.MsgActor.Name(
        textColor = textColor ?: throw Util.missingProperty("textColor", "text_color", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Theme.MsgActor.Name?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text_color")
    stringAdapter.toJson(writer, value.textColor)
    writer.endObject()
  }
}
