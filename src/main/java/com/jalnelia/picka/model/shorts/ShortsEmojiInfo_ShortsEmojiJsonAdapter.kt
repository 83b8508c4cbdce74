/*
 * Turns a JSON object with "key", "image_url" and "isSelected" into a ShortsEmojiInfo.ShortsEmoji,
 * and writes one back out, using Moshi's String and Boolean adapters for the values. fromJson
 * reads names in any order, skips unknown ones, and keeps a bit mask of which defaulted parameters
 * were not seen. When isSelected was read, it calls the primary constructor. Otherwise it calls
 * the constructor that fills in defaults, which is looked up once by reflection and then cached.
 */
package com.jalnelia.picka.model.shorts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ShortsEmojiInfo_ShortsEmojiJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShortsEmojiInfo.ShortsEmoji>() {
    /**
     * The positions here are the case numbers matched in fromJson: 0 is key, 1 is image_url and 2
     * is isSelected.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "image_url", "isSelected")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isSelected")

    /**
     * This is filled on first use. If two threads race, both store the same constructor, so either
     * write serves.
     */
    @Volatile
    private var constructorRef: Constructor<ShortsEmojiInfo.ShortsEmoji>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ShortsEmojiInfo.ShortsEmoji)"

    override fun fromJson(reader: JsonReader): ShortsEmojiInfo.ShortsEmoji {
        var key: String? = null
        var imageUrl: String? = null
        var isSelected: Boolean = false
        // With every bit set, every defaulted parameter falls back to its default; a bit is
        // cleared only when its field is read.
        var mask0 = 0xFFFFFFFF.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not in options give -1 and are dropped together with their values, so
                    // extra JSON fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    key =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                }

                1 -> {
                    imageUrl =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("imageUrl", "image_url", reader)
                }

                2 -> {
                    isSelected =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isSelected", "isSelected", reader)
                    // Clears bit 2, the third constructor parameter; for example, -1 becomes
                    // 0xFFFFFFFB, the value checked after the loop.
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
            }
        }
        reader.endObject()
        // The mask is equal only when isSelected was read. key and image_url have no bit, so a
        // missing one still throws missingProperty in either branch.
        if (mask0 == 0xFFFFFFFB.toInt()) {
            return ShortsEmojiInfo.ShortsEmoji(
                key = key ?: throw Util.missingProperty("key", "key", reader),
                imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
                isSelected = isSelected,
            )
        } else {
            // The signature is the three fields, then the int mask, then the marker. With mask -1
            // the bit for isSelected stays set, and this constructor supplies its default.
            val localConstructor = constructorRef ?: ShortsEmojiInfo.ShortsEmoji::class.java.getDeclaredConstructor(String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(key ?: throw Util.missingProperty("key", "key", reader),
                imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
                isSelected,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ShortsEmojiInfo.ShortsEmoji?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("isSelected")
        booleanAdapter.toJson(writer, value_.isSelected)
        writer.endObject()
    }
}
