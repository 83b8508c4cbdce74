/*
 * Converts JSON objects with "index", "who", "message" and "type" into ShortsMessage and back.
 * Integers and strings go through Moshi's adapters, and type goes through a ContentType adapter
 * from the same Moshi instance. fromJson records in a mask whether "type" appeared. If it did, the
 * primary constructor gets whatever was read. If not, a reflected defaults constructor lets
 * ShortsMessage supply ContentType.TEXT.
 */
package com.jalnelia.picka.model.shorts

import app.shorts.model.ContentType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ShortsMessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShortsMessage>() {
    /**
     * The case numbers in fromJson follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("index", "who", "message", "type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "index")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "who")

    /**
     * The result may be null, so a JSON null for "type" is kept rather than rejected.
     */
    private val nullableShortsMessageTypeAdapter: JsonAdapter<ContentType> = moshi.adapter(
        ContentType::class.java,
        emptySet(),
        "type"
    )

    /**
     * This is cached after the first lookup of the defaults constructor; a race only repeats the
     * same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ShortsMessage>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ShortsMessage)"

    override fun fromJson(reader: JsonReader): ShortsMessage {
        var index: Int? = null
        var who: String? = null
        var message: String? = null
        var type: ContentType? = null
        var mask0 = 0xFFFFFFFF.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // index, who and message must be non-null when present. A JSON null throws
                    // here, while a missing field throws later as missingProperty.
                    index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index", reader)
                }

                1 -> {
                    who = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("who", "who", reader)
                }

                2 -> {
                    message = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("message", "message", reader)
                }

                3 -> {
                    type = nullableShortsMessageTypeAdapter.fromJson(reader)
                    // Clears bit 3, the fourth parameter, even when the value read was null:
                    // {"type": null} yields type == null, not TEXT.
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
            }
        }
        reader.endObject()
        // Example: with no "type" key the mask stays -1, so the else branch runs and the defaults
        // constructor fills in TEXT.
        if (mask0 == 0xFFFFFFF7.toInt()) {
            return ShortsMessage(
                index = index ?: throw Util.missingProperty("index", "index", reader),
                who = who ?: throw Util.missingProperty("who", "who", reader),
                message = message ?: throw Util.missingProperty("message", "message", reader),
                type = type,
            )
        } else {
            // The parameter types must match the synthetic constructor: the four fields, then the
            // int mask, then the marker, which is passed as null below.
            val localConstructor = constructorRef ?: ShortsMessage::class.java.getDeclaredConstructor(Int::class.java, String::class.java, String::class.java, ContentType::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(index ?: throw Util.missingProperty("index", "index", reader),
                who ?: throw Util.missingProperty("who", "who", reader),
                message ?: throw Util.missingProperty("message", "message", reader),
                type,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ShortsMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four names are always written, in the same order as options.
        writer.beginObject()
        writer.name("index")
        intAdapter.toJson(writer, value_.index)
        writer.name("who")
        stringAdapter.toJson(writer, value_.who)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("type")
        nullableShortsMessageTypeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
