/*
 * Converts Theme.MsgInfo to and from a JSON object with four string keys. fromJson maps each index
 * that reader.O0(options) returns to a nullable local, filled through the one shared
 * stringAdapter, and builds the value only when all four locals are set. toJson writes the same
 * keys in a fixed order.
 */
package com.jalnelia.picka.data.protocol.model

import ce.a_2

import ch.i0_2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.g_2
import com.squareup.moshi.m_2
import com.squareup.moshi.o_2

class Theme_MsgInfoJsonAdapter(moshi: o_2) : JsonAdapter<Theme.MsgInfo>() {
  /**
   * Each name's position is the index that fromJson branches on, from 0 for bg_color up to 3 for
   * text_color, so this list and the branch numbers must change together.
   */
  private val options: g_2.a_2 = g_2.a_2.a("bg_color", "border_color", "border_width",
      "text_color")

  private val stringAdapter: JsonAdapter<String> = moshi.f(String::class.java, i0_2.b(),
      "bgColor")

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Theme.MsgInfo").append(')') }

  public override fun fromJson(reader: g_2): Theme.MsgInfo {
    var bgColor: String? = null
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
        // If the string adapter yields null for a value, parsing stops here with both the property
        // name and the JSON key. A repeated key just overwrites the earlier value.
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
    // A local that is still null was never set. The named arguments are checked in written order,
    // so an empty object fails on bgColor first.
    return Theme.MsgInfo(
      bgColor = bgColor ?: throw a_2.n("bgColor", "bg_color", reader),
      borderColor = borderColor ?: throw a_2.n("borderColor", "border_color",
          reader),
      borderWidth = borderWidth ?: throw a_2.n("borderWidth", "border_width",
          reader),
      textColor = textColor ?: throw a_2.n("textColor", "text_color", reader)
    )
  }

  public override fun toJson(writer: m_2, value_: Theme.MsgInfo?) {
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
