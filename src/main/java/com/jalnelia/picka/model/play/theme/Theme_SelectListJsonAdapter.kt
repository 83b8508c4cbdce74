/*
 * Converts a JSON object to a Theme.SelectList and back using Moshi's streaming reader and writer.
 * fromJson stores each known key in a nullable local and skips unknown keys. It builds the object
 * only after the closing brace, so key order in the input does not matter. toJson writes all eight
 * keys in one fixed order. The plain strings all go through one shared String adapter, and the
 * nested description goes through whatever adapter the Moshi instance supplies for Description.
 */
package com.jalnelia.picka.model.play.theme

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Theme_SelectListJsonAdapter(moshi: Moshi) : JsonAdapter<Theme.SelectList>() {
  /**
   * selectName returns the position of a key in this list, so the when branches 0 to 7 must stay
   * in the same order as these names; a key not in the list gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bg_color", "border_color",
      "border_width", "description", "image", "image_active", "text_color",
      "text_color_active")

  /**
   * One String adapter serves all seven string properties, even though the field name passed to
   * Moshi is bgColor.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "bgColor")

  /**
   * This adapter reads and writes the description object whole, so the reader is already past the
   * nested object when it returns.
   */
  private val descriptionAdapter: JsonAdapter<Theme.SelectList.Description> =
      moshi.adapter(Theme.SelectList.Description::class.java, emptySet(), "description")

  override fun fromJson(reader: JsonReader): Theme.SelectList {
    // Each local stays null until its key is seen. A repeated key overwrites the earlier value, so
    // the last occurrence wins.
    var bgColor: String? = null
    var borderColor: String? = null
    var borderWidth: String? = null
    var description: Theme.SelectList.Description? = null
    var image: String? = null
    var imageActive: String? = null
    var textColor: String? = null
    var textColorActive: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a known key fails at once. For example, {"bg_color": null}
        // throws unexpectedNull naming bgColor and bg_color, before any missing-property check is
        // reached.
        0 -> bgColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bgColor",
            "bg_color", reader)
        1 -> borderColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "borderColor", "border_color", reader)
        2 -> borderWidth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "borderWidth", "border_width", reader)
        3 -> description = descriptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "description", "description", reader)
        4 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
            "image", reader)
        5 -> imageActive = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageActive",
            "image_active", reader)
        6 -> textColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textColor",
            "text_color", reader)
        7 -> textColorActive = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "textColorActive", "text_color_active", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName has already consumed the unknown key. skipValue then discards its value,
          // including any nested object or array, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // Presence is checked only after the whole object is consumed. The checks run in constructor
    // argument order, so if both bg_color and image are absent, the error names bgColor.
    reader.endObject()
    return Theme.SelectList(
        bgColor = bgColor ?: throw Util.missingProperty("bgColor", "bg_color", reader),
        borderColor = borderColor ?: throw Util.missingProperty("borderColor", "border_color",
            reader),
        borderWidth = borderWidth ?: throw Util.missingProperty("borderWidth", "border_width",
            reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        image = image ?: throw Util.missingProperty("image", "image", reader),
        imageActive = imageActive ?: throw Util.missingProperty("imageActive", "image_active",
            reader),
        textColor = textColor ?: throw Util.missingProperty("textColor", "text_color", reader),
        textColorActive = textColorActive ?: throw Util.missingProperty("textColorActive",
            "text_color_active", reader)
    )
  }

  /**
   * Writes every property in a fixed order, which need not match the key order the object was read
   * from.
   */
  override fun toJson(writer: JsonWriter, value: Theme.SelectList?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bg_color")
    stringAdapter.toJson(writer, value.bgColor)
    writer.name("border_color")
    stringAdapter.toJson(writer, value.borderColor)
    writer.name("border_width")
    stringAdapter.toJson(writer, value.borderWidth)
    writer.name("description")
    descriptionAdapter.toJson(writer, value.description)
    writer.name("image")
    stringAdapter.toJson(writer, value.image)
    writer.name("image_active")
    stringAdapter.toJson(writer, value.imageActive)
    writer.name("text_color")
    stringAdapter.toJson(writer, value.textColor)
    writer.name("text_color_active")
    stringAdapter.toJson(writer, value.textColorActive)
    writer.endObject()
  }

  /**
   * Capacity 38 is the exact length: 21 characters for GeneratedJsonAdapter(, plus 16 for
   * Theme.SelectList, plus 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("Theme.SelectList").append(')')
  }
}
