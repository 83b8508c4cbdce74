/*
 * Converts Theme.AppBar.Title to and from a JSON object whose only required key is "text_color",
 * read and written as a string. fromJson walks the object and keeps the last "text_color" value it
 * sees. Every other key is skipped, and construction fails if no value was found.
 */
package com.jalnelia.picka.data.protocol.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Theme_AppBar_TitleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Theme.AppBar.Title>() {
  /**
   * With one name, selectName can only return 0 for "text_color" or -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text_color")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "textColor")

  /**
   * The capacity 40 equals 21 prefix characters, plus 18 for the type name, plus 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("Theme.AppBar.Title").append(')') }

  override fun fromJson(reader: JsonReader): Theme.AppBar.Title {
    var textColor: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> textColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textColor",
            "text_color", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a whole value, nested ones included, so
          // {"x":{"y":1},"text_color":"a"} still reaches "text_color".
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Theme.AppBar.Title(
        textColor = textColor ?: throw Util.missingProperty("textColor", "text_color", reader)
    )
  }

  /**
   * A null argument is rejected. Callers writing nullable values must wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: Theme.AppBar.Title?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text_color")
    stringAdapter.toJson(writer, value.textColor)
    writer.endObject()
  }
}
