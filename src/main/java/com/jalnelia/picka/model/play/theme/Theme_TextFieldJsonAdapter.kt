/*
 * Maps Theme.TextField to a JSON object with four required string keys and a required nested
 * send_btn object. The strings share one String adapter. send_btn is handed whole to the adapter
 * Moshi supplies for SendBtn, which consumes the nested object and leaves the reader at the next
 * key. Values are collected in any order and checked for presence only after endObject. toJson
 * writes all five keys in a fixed order.
 */
package com.jalnelia.picka.model.play.theme

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Theme_TextFieldJsonAdapter(moshi: Moshi) : JsonAdapter<Theme.TextField>() {
  /**
   * The when branches depend on these positions, so send_btn is 3 and text_color is 4. Reordering
   * the list without the branches would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bg_color", "border_color",
      "border_width", "send_btn", "text_color")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "bgColor")

  /**
   * Requested once at construction and reused for every read and write of send_btn.
   */
  private val sendBtnAdapter: JsonAdapter<Theme.TextField.SendBtn> =
      moshi.adapter(Theme.TextField.SendBtn::class.java, emptySet(), "sendBtn")

  override fun fromJson(reader: JsonReader): Theme.TextField {
    var bgColor: String? = null
    var borderColor: String? = null
    var borderWidth: String? = null
    var sendBtn: Theme.TextField.SendBtn? = null
    var textColor: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> bgColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bgColor",
            "bg_color", reader)
        1 -> borderColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "borderColor", "border_color", reader)
        2 -> borderWidth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "borderWidth", "border_width", reader)
        // A send_btn whose value is null throws here. Errors about keys inside a non-null send_btn
        // object come from the nested adapter instead.
        3 -> sendBtn = sendBtnAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sendBtn",
            "send_btn", reader)
        4 -> textColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textColor",
            "text_color", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped silently, so they do not survive a read followed by a write.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in argument order, so JSON lacking both border_width and send_btn reports
    // borderWidth.
    return Theme.TextField(
        bgColor = bgColor ?: throw Util.missingProperty("bgColor", "bg_color", reader),
        borderColor = borderColor ?: throw Util.missingProperty("borderColor", "border_color",
            reader),
        borderWidth = borderWidth ?: throw Util.missingProperty("borderWidth", "border_width",
            reader),
        sendBtn = sendBtn ?: throw Util.missingProperty("sendBtn", "send_btn", reader),
        textColor = textColor ?: throw Util.missingProperty("textColor", "text_color", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Theme.TextField?) {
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
    writer.name("send_btn")
    sendBtnAdapter.toJson(writer, value.sendBtn)
    writer.name("text_color")
    stringAdapter.toJson(writer, value.textColor)
    writer.endObject()
  }

  /**
   * 37 is the exact length: 21 for GeneratedJsonAdapter(, plus 15 for Theme.TextField, plus 1 for
   * the parenthesis.
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("Theme.TextField").append(')')
  }
}
