/*
 * Converts Theme.TextField.SendBtn to and from a JSON object with two required string keys, image
 * and image_active. fromJson reads keys in any order, skips unknown ones, and builds the object
 * only after the closing brace. toJson writes both keys in a fixed order and throws on a null
 * value.
 */
package com.jalnelia.picka.model.play.theme

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Theme_TextField_SendBtnJsonAdapter(moshi: Moshi) : JsonAdapter<Theme.TextField.SendBtn>() {
  private val options: JsonReader.Options = JsonReader.Options.of("image", "image_active")

  /**
   * The single String adapter handles both image and image_active.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "image")

  override fun fromJson(reader: JsonReader): Theme.TextField.SendBtn {
    var image: String? = null
    var imageActive: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
            reader)
        // A null image_active fails immediately, while a missing one is caught after the loop.
        1 -> imageActive = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "imageActive", "image_active", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked after the object ends. For example, {"image":"a"} passes the image check
    // and then throws missingProperty for imageActive.
    return Theme.TextField.SendBtn(
        image = image ?: throw Util.missingProperty("image", "image", reader),
        imageActive = imageActive ?: throw Util.missingProperty("imageActive", "image_active",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Theme.TextField.SendBtn?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image")
    stringAdapter.toJson(writer, value.image)
    writer.name("image_active")
    stringAdapter.toJson(writer, value.imageActive)
    writer.endObject()
  }

  /**
   * 45 is the exact length: 21 for GeneratedJsonAdapter(, plus 23 for Theme.TextField.SendBtn,
   * plus 1 for the parenthesis.
   */
  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("Theme.TextField.SendBtn").append(')')
  }
}
