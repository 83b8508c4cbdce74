/*
 * Maps Theme.SelectList to and from a JSON object with eight snake_case keys. Seven values are
 * strings decoded by one shared String adapter, and "description" is a nested object handed to
 * whatever adapter Moshi supplies for Theme.SelectList.Description. fromJson gathers values into
 * nullable locals in any key order and then requires every one of them once the object closes;
 * toJson writes all eight keys in one fixed order.
 */
package com.jalnelia.picka.data.protocol.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Theme_SelectListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Theme.SelectList>() {
    /**
     * selectName returns a key's position here, from 0 for "bg_color" to 7 for
     * "text_color_active", and each when branch in fromJson relies on that numbering.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("bg_color", "border_color", "border_width", "description", "image",
            "image_active", "text_color", "text_color_active")

    /**
     * All seven string properties share this adapter; the "bgColor" argument only labels Moshi's
     * error message if the lookup fails.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "bgColor")

    /**
     * This adapter is looked up once at construction, so the Moshi instance must already be able
     * to supply an adapter for Description.
     */
    private val descriptionAdapter: JsonAdapter<Theme.SelectList.Description> =
        moshi.adapter(Theme.SelectList.Description::class.java, emptySet(), "description")

    override fun fromJson(reader: JsonReader): Theme.SelectList {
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
            // JSON null for a known key throws at once through unexpectedNull, while a repeated
            // key overwrites the earlier value, e.g. {"image":"a","image":"b"} leaves image as
            // "b".
            when (reader.selectName(options)) {
                0 -> bgColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bgColor",
                        "bg_color", reader)
                1 -> borderColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("borderColor",
                        "border_color", reader)
                2 -> borderWidth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("borderWidth",
                        "border_width", reader)
                3 -> description = descriptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                        "description", reader)
                4 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
                        "image", reader)
                5 -> imageActive = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageActive",
                        "image_active", reader)
                6 -> textColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textColor",
                        "text_color", reader)
                7 -> textColorActive = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textColorActive",
                        "text_color_active", reader)
                -1 -> {
                    // Unknown names are not consumed by selectName, so the name and its whole
                    // value are skipped, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order after endObject, so if several keys are missing the
        // error names the first one listed here, e.g. bg_color before image.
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
     * A null value is refused rather than written as JSON null; callers that need null must wrap
     * this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Theme.SelectList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bg_color")
        stringAdapter.toJson(writer, value_.bgColor)
        writer.name("border_color")
        stringAdapter.toJson(writer, value_.borderColor)
        writer.name("border_width")
        stringAdapter.toJson(writer, value_.borderWidth)
        writer.name("description")
        descriptionAdapter.toJson(writer, value_.description)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("image_active")
        stringAdapter.toJson(writer, value_.imageActive)
        writer.name("text_color")
        stringAdapter.toJson(writer, value_.textColor)
        writer.name("text_color_active")
        stringAdapter.toJson(writer, value_.textColorActive)
        writer.endObject()
    }

    /**
     * Capacity 38 is the exact result length: 21 characters for the prefix, 16 for
     * "Theme.SelectList" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("Theme.SelectList").append(')')
    }
}
