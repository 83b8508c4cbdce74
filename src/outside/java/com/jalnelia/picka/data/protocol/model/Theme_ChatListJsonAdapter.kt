/*
 * Converts Theme.ChatList to and from a JSON object with two required string keys, "bg_color" and
 * "bg_image". fromJson fills two nullable locals from the matching keys, ignores every other key,
 * and throws if either value is null or absent. toJson writes "bg_color" and then "bg_image"
 * through the same String adapter.
 */
package com.jalnelia.picka.data.protocol.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Theme_ChatListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Theme.ChatList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("bg_color", "bg_image")

  /**
   * Both fields share this adapter because both are String with no qualifier annotations.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "bgColor")

  /**
   * The capacity 36 is 21 prefix characters, 14 for "Theme.ChatList" and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("Theme.ChatList").append(')') }

  override fun fromJson(reader: JsonReader): Theme.ChatList {
    var bgColor: String? = null
    var bgImage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> bgColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bgColor",
            "bg_color", reader)
        // For {"bg_color":"a","bg_image":null} this throws before the object is finished, naming
        // both the property bgImage and the JSON key bg_image.
        1 -> bgImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bgImage",
            "bg_image", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked in field order, so when both keys are absent the error names bgColor.
    return Theme.ChatList(
        bgColor = bgColor ?: throw Util.missingProperty("bgColor", "bg_color", reader),
        bgImage = bgImage ?: throw Util.missingProperty("bgImage", "bg_image", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Theme.ChatList?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bg_color")
    stringAdapter.toJson(writer, value.bgColor)
    writer.name("bg_image")
    stringAdapter.toJson(writer, value.bgImage)
    writer.endObject()
  }
}
