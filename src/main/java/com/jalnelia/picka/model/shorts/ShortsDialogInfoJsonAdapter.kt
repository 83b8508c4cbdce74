/*
 * Converts ShortsDialogInfo to and from a JSON object whose single key "key" holds an array of
 * ShortsMessage. The list adapter is fetched from Moshi once per adapter instance. It hands each
 * element to Moshi's adapter for ShortsMessage.
 */
package com.jalnelia.picka.model.shorts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ShortsDialogInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShortsDialogInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key")
    /**
     * The parameterized List type carries the element type that a raw List class would lose
     * through erasure.
     */
    private val listOfShortsMessageAdapter: JsonAdapter<List<ShortsMessage>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ShortsMessage::class.java),
            emptySet(),
            "shortsMessageList"
        )

    override fun toString(): String = "GeneratedJsonAdapter(ShortsDialogInfo)"

    override fun fromJson(reader: JsonReader): ShortsDialogInfo {
        var shortsMessageList: List<ShortsMessage>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null array throws, but an empty array is accepted as an empty list.
                0 -> shortsMessageList = listOfShortsMessageAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("shortsMessageList", "key", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An object without "key", such as {}, throws here instead of producing an empty list.
        return ShortsDialogInfo(
            shortsMessageList = shortsMessageList ?: throw Util.missingProperty("shortsMessageList", "key", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ShortsDialogInfo?) {
        // Writing a null value throws, so callers that need JSON null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        listOfShortsMessageAdapter.toJson(writer, value.shortsMessageList)
        writer.endObject()
    }
}
