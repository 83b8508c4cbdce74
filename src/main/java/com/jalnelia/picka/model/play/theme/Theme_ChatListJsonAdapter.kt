/*
 * Converts Theme.ChatList to and from a JSON object with two required string keys, bg_color and
 * bg_image, matching the bgColor and bgImage properties. fromJson records each known key by its
 * position in the options list, passes over unknown ones and checks both values only after the
 * object closes. toJson writes bg_color and then bg_image.
 */
package com.jalnelia.picka.model.play.theme

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Theme_ChatListJsonAdapter(moshi: Moshi) : JsonAdapter<Theme.ChatList>() {

    /**
     * Position 0 is bg_color and 1 is bg_image, which the when branches in fromJson expect.
     */
    private val options = JsonReader.Options.of(
            "bg_color",
            "bg_image")

    /**
     * Reused for both properties, since both are String with no qualifier annotations.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "bgColor")

    /**
     * 36 = 21 for the prefix + 14 for Theme.ChatList + 1 for the paren.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("Theme.ChatList").append(')')
    }

    override fun fromJson(reader: JsonReader): Theme.ChatList {
        var bgColor: String? = null
        var bgImage: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A duplicate bg_color key overwrites the earlier value.
                0 -> bgColor = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                                "bgColor", "bg_color", reader)
                // A present but null bg_image throws unexpectedNull at once.
                1 -> bgImage = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                                "bgImage", "bg_image", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"bg_color":"#222"} leaves bgImage null, so missingProperty throws naming
        // bg_image.
        return Theme.ChatList(
                bgColor = bgColor ?: throw Util.missingProperty("bgColor",
                        "bg_color", reader),
                bgImage = bgImage ?: throw Util.missingProperty("bgImage",
                        "bg_image", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Theme.ChatList?) {
        // Null is refused here, so nullable values must go through nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        writer.name("bg_color")
        stringAdapter.toJson(writer, value_.bgColor)
        writer.name("bg_image")
        stringAdapter.toJson(writer, value_.bgImage)
        writer.endObject()
    }
}
