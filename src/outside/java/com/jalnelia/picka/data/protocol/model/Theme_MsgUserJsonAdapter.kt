/*
 * Converts Theme.MsgUser to and from a JSON object with four string keys plus a failed key holding
 * a Theme.MsgUser.Failed. fromJson routes the string keys through one shared stringAdapter and the
 * failed key through failedAdapter, collecting each into a nullable local. It builds the value
 * only when all five are set, and toJson writes the five keys in the same alphabetical order as
 * options.
 */
package com.jalnelia.picka.data.protocol.model

import ce.a_2

import ch.i0_2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.g_2
import com.squareup.moshi.m_2
import com.squareup.moshi.o_2

class Theme_MsgUserJsonAdapter(moshi: o_2) : JsonAdapter<Theme.MsgUser>() {
  private val options: g_2.a_2 = g_2.a_2.a("bg_color", "border_color", "border_width",
      "failed", "text_color")

  private val stringAdapter: JsonAdapter<String> = moshi.f(String::class.java, i0_2.b(),
      "bgColor")

  /**
   * The nested Failed value gets its own adapter from the same moshi instance, while the four
   * strings share stringAdapter.
   */
  private val failedAdapter: JsonAdapter<Theme.MsgUser.Failed> =
      moshi.f(Theme.MsgUser.Failed::class.java, i0_2.b(), "failed")

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Theme.MsgUser").append(')') }

  public override fun fromJson(reader: g_2): Theme.MsgUser {
    var bgColor: String? = null
    var borderColor: String? = null
    var borderWidth: String? = null
    var failed: Theme.MsgUser.Failed? = null
    var textColor: String? = null
    reader.e()
    while (reader.w()) {
      when (reader.O0(options)) {
        -1 -> {
          reader.X0()
          reader.b1()
        }
        0 -> bgColor = stringAdapter.fromJson(reader) ?: throw a_2.v("bgColor",
            "bg_color", reader)
        1 -> borderColor = stringAdapter.fromJson(reader) ?: throw a_2.v("borderColor",
            "border_color", reader)
        2 -> borderWidth = stringAdapter.fromJson(reader) ?: throw a_2.v("borderWidth",
            "border_width", reader)
        // Index 3 belongs to failed because it sits fourth in options, which pushes text_color to
        // index 4.
        3 -> failed = failedAdapter.fromJson(reader) ?: throw a_2.v("failed", "failed",
            reader)
        4 -> textColor = stringAdapter.fromJson(reader) ?: throw a_2.v("textColor",
            "text_color", reader)
        else -> Unit
      }
    }
    reader.u()
    // failed is as required as the strings: an object lacking it throws here even when all four
    // string keys were read.
    return Theme.MsgUser(
      bgColor = bgColor ?: throw a_2.n("bgColor", "bg_color", reader),
      borderColor = borderColor ?: throw a_2.n("borderColor", "border_color",
          reader),
      borderWidth = borderWidth ?: throw a_2.n("borderWidth", "border_width",
          reader),
      failed = failed ?: throw a_2.n("failed", "failed", reader),
      textColor = textColor ?: throw a_2.n("textColor", "text_color", reader)
    )
  }

  public override fun toJson(writer: m_2, value_: Theme.MsgUser?) {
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
    writer.z("failed")
    // The failed object is written between border_width and text_color, nested through
    // failedAdapter.
    failedAdapter.toJson(writer, value_.failed)
    writer.z("text_color")
    stringAdapter.toJson(writer, value_.textColor)
    writer.v()
  }
}
