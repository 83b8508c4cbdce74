/*
 * Converts Theme.MsgLine to and from a JSON object holding the two string keys border_color and
 * border_width. fromJson fills one nullable local per key through the shared stringAdapter and
 * builds the value only when both are set. toJson writes both keys back in list order.
 */
package com.jalnelia.picka.data.protocol.model

import ce.a_2

import ch.i0_2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.g_2
import com.squareup.moshi.m_2
import com.squareup.moshi.o_2

class Theme_MsgLineJsonAdapter(moshi: o_2) : JsonAdapter<Theme.MsgLine>() {
  /**
   * In fromJson, index 0 is border_color and index 1 is border_width, matching this order.
   */
  private val options: g_2.a_2 = g_2.a_2.a("border_color", "border_width")

  private val stringAdapter: JsonAdapter<String> = moshi.f(String::class.java, i0_2.b(),
      "borderColor")

  /**
   * The capacity of 35 equals the built text's length: 21 for the prefix, 13 for Theme.MsgLine and
   * 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Theme.MsgLine").append(')') }

  public override fun fromJson(reader: g_2): Theme.MsgLine {
    var borderColor: String? = null
    var borderWidth: String? = null
    reader.e()
    while (reader.w()) {
      when (reader.O0(options)) {
        -1 -> {
          reader.X0()
          reader.b1()
        }
        0 -> borderColor = stringAdapter.fromJson(reader) ?: throw a_2.v("borderColor",
            "border_color", reader)
        1 -> borderWidth = stringAdapter.fromJson(reader) ?: throw a_2.v("borderWidth",
            "border_width", reader)
        else -> Unit
      }
    }
    reader.u()
    // If border_width never appeared, borderWidth is still null here and construction fails with
    // its names. If border_color is also missing, it is reported first.
    return Theme.MsgLine(
      borderColor = borderColor ?: throw a_2.n("borderColor", "border_color",
          reader),
      borderWidth = borderWidth ?: throw a_2.n("borderWidth", "border_width",
          reader)
    )
  }

  public override fun toJson(writer: m_2, value_: Theme.MsgLine?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.e()
    writer.z("border_color")
    stringAdapter.toJson(writer, value_.borderColor)
    writer.z("border_width")
    stringAdapter.toJson(writer, value_.borderWidth)
    writer.v()
  }
}
