/*
 * Converts Theme.MsgUser to and from a JSON object that mixes four string keys with two nested
 * objects, failed and icon. String values go through one shared String adapter. failed and icon
 * are handed to adapters for Theme.MsgUser.Failed and Theme.MsgUser.Icon, taken from the same
 * Moshi instance at construction. fromJson needs all six keys, each non-null, and skips unknown
 * ones. toJson writes all six in a fixed order.
 */
package com.jalnelia.picka.model.play.theme

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Theme_MsgUserJsonAdapter(moshi: Moshi) : JsonAdapter<Theme.MsgUser>() {
    /**
     * failed sits at index 3 among the string keys, so text_color is 4 and icon is 5. Reordering
     * this list without changing the when branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "bg_color",
        "border_color",
        "border_width",
        "failed",
        "text_color",
        "icon",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "bgColor"
    )
    /**
     * Both nested adapters are looked up once here and reused for every read and write.
     */
    private val failedAdapter: JsonAdapter<Theme.MsgUser.Failed> = moshi.adapter<Theme.MsgUser.Failed>(
        Theme.MsgUser.Failed::class.java,
        emptySet(), "failed"
    )
    private val iconAdapter: JsonAdapter<Theme.MsgUser.Icon> = moshi.adapter<Theme.MsgUser.Icon>(
        Theme.MsgUser.Icon::class.java,
        emptySet(), "icon"
    )

    override fun fromJson(reader: JsonReader): Theme.MsgUser {
        var bgColor: String? = null
        var borderColor: String? = null
        var borderWidth: String? = null
        var failed: Theme.MsgUser.Failed? = null
        var textColor: String? = null
        var icon: Theme.MsgUser.Icon? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> bgColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bgColor", "bg_color", reader)
                1 -> borderColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("borderColor", "border_color", reader)
                2 -> borderWidth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("borderWidth", "border_width", reader)
                // The nested adapter consumes the whole failed object, so the loop resumes at the
                // next key of this object. A JSON null for failed throws rather than being stored.
                3 -> failed = failedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("failed", "failed", reader)
                4 -> textColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textColor", "text_color", reader)
                5 -> icon = iconAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in declaration order, so an object lacking both bg_color and icon reports
        // bg_color first.
        return Theme.MsgUser(
            bgColor = bgColor ?: throw Util.missingProperty("bgColor", "bg_color", reader),
            borderColor = borderColor ?: throw Util.missingProperty("borderColor", "border_color", reader),
            borderWidth = borderWidth ?: throw Util.missingProperty("borderWidth", "border_width", reader),
            failed = failed ?: throw Util.missingProperty("failed", "failed", reader),
            textColor = textColor ?: throw Util.missingProperty("textColor", "text_color", reader),
            icon = icon ?: throw Util.missingProperty("icon", "icon", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Theme.MsgUser?) {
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
        writer.name("failed")
        // The nested values are written as objects by their own adapters, which keeps the output
        // in the shape fromJson expects.
        failedAdapter.toJson(writer, value.failed)
        writer.name("text_color")
        stringAdapter.toJson(writer, value.textColor)
        writer.name("icon")
        iconAdapter.toJson(writer, value.icon)
        writer.endObject()
    }

    /**
     * Capacity 35 matches the prefix (21), plus Theme.MsgUser (13), plus the closing parenthesis
     * (1).
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("Theme.MsgUser").append(')')
    }
}
