/*
 * Reads and writes Theme.MsgNarr as a JSON object whose keys bg_color, border_color, border_width
 * and text_color are all strings. The options list and the single stringAdapter are built once per
 * instance and shared by both directions. fromJson turns each index from reader.O0(options) into
 * an assignment to a nullable local, and toJson emits the four keys in the order of that list.
 */
package com.jalnelia.picka.data.protocol.model

import ce.a_2

import ch.i0_2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.g_2
import com.squareup.moshi.m_2
import com.squareup.moshi.o_2

class Theme_MsgNarrJsonAdapter(moshi: o_2) : JsonAdapter<Theme.MsgNarr>() {
  private val options: g_2.a_2 = g_2.a_2.a("bg_color", "border_color", "border_width",
      "text_color")

  private val stringAdapter: JsonAdapter<String> = moshi.f(String::class.java, i0_2.b(),
      "bgColor")

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Theme.MsgNarr").append(')') }

  public override fun fromJson(reader: g_2): Theme.MsgNarr {
    var bgColor: String? = null
    var borderColor: String? = null
    var borderWidth: String? = null
    var textColor: String? = null
    reader.e()
    while (reader.w()) {
      // A result of -1 stores nothing, and any index above 3 falls to else, so neither result
      // changes the locals.
      when (reader.O0(options)) {
        -1 -> {
          reader.X0()
          reader.b1()
        }
        // When the string adapter returns null for a present key, this throws at once instead of
        // leaving the field unset.
        0 -> bgColor = stringAdapter.fromJson(reader) ?: throw a_2.v("bgColor",
            "bg_color", reader)
        1 -> borderColor = stringAdapter.fromJson(reader) ?: throw a_2.v("borderColor",
            "border_color", reader)
        2 -> borderWidth = stringAdapter.fromJson(reader) ?: throw a_2.v("borderWidth",
            "border_width", reader)
        3 -> textColor = stringAdapter.fromJson(reader) ?: throw a_2.v("textColor",
            "text_color", reader)
        else -> Unit
      }
    }
    reader.u()
    // Construction needs all four fields. For example, input holding only bg_color and text_color
    // fails at borderColor, the first null argument in written order.
    return Theme.MsgNarr(
      bgColor = bgColor ?: throw a_2.n("bgColor", "bg_color", reader),
      borderColor = borderColor ?: throw a_2.n("borderColor", "border_color",
          reader),
      borderWidth = borderWidth ?: throw a_2.n("borderWidth", "border_width",
          reader),
      textColor = textColor ?: throw a_2.n("textColor", "text_color", reader)
    )
  }

  public override fun toJson(writer: m_2, value_: Theme.MsgNarr?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.e()
    writer.z("bg_color")
    stringAdapter.toJson(writer, value_.bgColor)
    writer.z("border_color")
    stringAdapter.toJson(writer, value_.borderColor)
    writer.z("border_width")
    stringAdapter.toJson(writer, value_.borderWidth)
    writer.z("text_color")
    stringAdapter.toJson(writer, value_.textColor)
    writer.v()
  }
}
