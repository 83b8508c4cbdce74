/*
 * Maps Theme.TextField to and from a JSON object with five keys: four strings read through one
 * shared String adapter, and "send_btn", a nested object delegated to the adapter Moshi returns
 * for Theme.TextField.SendBtn. fromJson collects values into nullable locals in any key order and
 * builds the object only after the closing brace, failing if any key is missing or null; toJson
 * writes the same five keys in the order of options.
 */
package com.jalnelia.picka.data.protocol.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Theme_TextFieldJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Theme.TextField>() {
    /**
     * selectName maps "send_btn" to index 3 and "text_color" to 4, so inserting a key in the
     * middle shifts every later branch number in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("bg_color", "border_color", "border_width", "send_btn", "text_color")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "bgColor")

    /**
     * This adapter is resolved when the adapter is constructed, so a missing SendBtn adapter fails
     * then, not on the first read.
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
                1 -> borderColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("borderColor",
                        "border_color", reader)
                2 -> borderWidth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("borderWidth",
                        "border_width", reader)
                // A "send_btn" of JSON null throws here; the nested adapter alone decides how the
                // inner object's contents are read.
                3 -> sendBtn = sendBtnAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sendBtn",
                        "send_btn", reader)
                4 -> textColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textColor",
                        "text_color", reader)
                -1 -> {
                    // Skipping both the name and the value lets unknown keys, even ones holding
                    // nested objects or arrays, pass without breaking the loop.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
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

    override fun toJson(writer: JsonWriter, value_: Theme.TextField?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and the nested sendBtn value is written
        // by its own adapter between border_width and text_color.
        writer.beginObject()
        writer.name("bg_color")
        stringAdapter.toJson(writer, value_.bgColor)
        writer.name("border_color")
        stringAdapter.toJson(writer, value_.borderColor)
        writer.name("border_width")
        stringAdapter.toJson(writer, value_.borderWidth)
        writer.name("send_btn")
        sendBtnAdapter.toJson(writer, value_.sendBtn)
        writer.name("text_color")
        stringAdapter.toJson(writer, value_.textColor)
        writer.endObject()
    }

    /**
     * Capacity 37 is the exact output length: 21 for the prefix, 15 for "Theme.TextField" and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("Theme.TextField").append(')')
    }
}
