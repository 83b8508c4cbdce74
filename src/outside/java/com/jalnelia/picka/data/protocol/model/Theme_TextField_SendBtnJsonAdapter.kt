/*
 * Converts Theme.TextField.SendBtn to and from a JSON object with the string keys image and
 * image_active through Moshi. fromJson reads the keys in any order into locals, skips unknown
 * keys, and builds the value only after the object closes, so a missing key or a JSON null for
 * either key throws. toJson always writes both keys in a fixed order and refuses a null value.
 */
package com.jalnelia.picka.data.protocol.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class Theme_TextField_SendBtnJsonAdapter(moshi: Moshi) :
  JsonAdapter<Theme.TextField.SendBtn>() {

  /**
   * selectName returns an index into this list, so its order must match the when branches: 0 is
   * image and 1 is image_active.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("image", "image_active")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "image")

  override fun fromJson(reader: JsonReader): Theme.TextField.SendBtn {
    var image: String? = null
    var imageActive: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> image = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("image", "image", reader)
        1 -> imageActive = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageActive",
            "image_active", reader)
        -1 -> {
          // An unknown name returns -1 without being consumed, so both the name and its value are
          // skipped to keep the reader on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Theme.TextField.SendBtn(
        image ?: throw Util.missingProperty("image",
        "image", reader), imageActive ?: throw Util.missingProperty("imageActive",
        "image_active", reader))
  }

  override fun toJson(writer: JsonWriter, btn: Theme.TextField.SendBtn?) {
    if (btn == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image")
    stringAdapter.toJson(writer, btn.image)
    writer.name("image_active")
    stringAdapter.toJson(writer, btn.imageActive)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("Theme.TextField.SendBtn").append(')')
    }
}
