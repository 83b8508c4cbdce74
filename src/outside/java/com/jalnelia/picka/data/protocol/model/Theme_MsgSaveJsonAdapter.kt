/*
 * Converts Theme.MsgSave to and from a JSON object with the three string keys border_color,
 * border_width and text_color, and no bg_color. fromJson assigns each matched key to a nullable
 * local through the shared stringAdapter and constructs the value only if all three were set.
 * toJson writes them back in list order.
 */
package com.jalnelia.picka.data.protocol.model

import ce.a_2

import ch.i0_2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.g_2
import com.squareup.moshi.m_2
import com.squareup.moshi.o_2

class Theme_MsgSaveJsonAdapter(moshi: o_2) : JsonAdapter<Theme.MsgSave>() {
  /**
   * Positions here give the branch numbers in fromJson: 0 is border_color, 1 is border_width and 2
   * is text_color.
   */
  private val options: g_2.a_2 = g_2.a_2.a("border_color", "border_width", "text_color")

  private val stringAdapter: JsonAdapter<String> = moshi.f(String::class.java, i0_2.b(),
      "borderColor")

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Theme.MsgSave").append(')') }

  public override fun fromJson(reader: g_2): Theme.MsgSave {
    var borderColor: String? = null
    var borderWidth: String? = null
    var textColor: String? = null
    reader.e()
    while (reader.w()) {
      when (reader.O0(options)) {
        -1 -> {
          reader.X0()
          reader.b1()
        }
        // Reading the same key twice keeps only the last value, because each branch simply
        // reassigns its local.
        0 -> borderColor = stringAdapter.fromJson(reader) ?: throw a_2.v("borderColor",
            "border_color", reader)
        1 -> borderWidth = stringAdapter.fromJson(reader) ?: throw a_2.v("borderWidth",
            "border_width", reader)
        2 -> textColor = stringAdapter.fromJson(reader) ?: throw a_2.v("textColor",
            "text_color", reader)
        else -> Unit
      }
    }
    reader.u()
    return Theme.MsgSave(
      borderColor = borderColor ?: throw a_2.n("borderColor", "border_color",
          reader),
      borderWidth = borderWidth ?: throw a_2.n("borderWidth", "border_width",
          reader),
      textColor = textColor ?: throw a_2.n("textColor", "text_color", reader)
    )
  }

  public override fun toJson(writer: m_2, value_: Theme.MsgSave?) {
    // A null value is refused outright with a NullPointerException. Callers that need null output
    // must use the nullSafe wrapper that the message names.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.e()
    writer.z("border_color")
    stringAdapter.toJson(writer, value_.borderColor)
    writer.z("border_width")
    stringAdapter.toJson(writer, value_.borderWidth)
    writer.z("text_color")
    stringAdapter.toJson(writer, value_.textColor)
    writer.v()
  }
}
