/*
 * Turns a JSON object into a TorteTroSaveData and back. fromJson matches each key against options,
 * reads its value through one of five delegate adapters and keeps it in a local. After the object
 * closes, it checks the seven required properties and calls the constructor directly.
 * TorteTroSaveData declares no defaults, so an absent id or bookId simply stays null and no mask
 * is needed. toJson writes all nine keys in options order.
 */
package com.jalnelia.picka.model.tortetro

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TorteTroSaveDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TorteTroSaveData>() {
    /**
     * The index that selectName returns follows this order, from 0 for id to 8 for bookId, and
     * each when branch in fromJson depends on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "description",
        "saveKey",
        "index",
        "timestamp",
        "isCurrentPlaying",
        "isExperienced",
        "bookId"
    )

    /**
     * Shared by id and bookId, the only properties whose JSON null is kept as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "id"
    )

    /**
     * Shared by title, description and saveKey; the elvis in fromJson turns a null result from it
     * into unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "title"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "index"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "timestamp"
    )

    /**
     * Shared by isCurrentPlaying and isExperienced.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "isCurrentPlaying"
    )

    override fun fromJson(reader: JsonReader): TorteTroSaveData? {
        // Each local stays null until its key is read, so a required one still null after the loop
        // means its key never appeared.
        var idResult: Int? = null
        var titleResult: String? = null
        var descriptionResult: String? = null
        var saveKeyResult: String? = null
        var indexResult: Int? = null
        var timestampResult: Long? = null
        var isCurrentPlayingResult: Boolean? = null
        var isExperiencedResult: Boolean? = null
        var bookIdResult: Int? = null

        reader.beginObject()
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown name is still unread after selectName, so it and its whole value
                    // are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                // id takes an explicit null with no error, and a repeated key overwrites the
                // earlier value.
                0 -> idResult = nullableIntAdapter.fromJson(reader)
                // For a required property, a null read fails at once and names that property.
                1 -> titleResult = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> descriptionResult = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "description", reader)
                3 -> saveKeyResult = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("saveKey", "saveKey", reader)
                4 -> indexResult = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("index", "index", reader)
                5 -> timestampResult = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                6 -> isCurrentPlayingResult = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isCurrentPlaying", "isCurrentPlaying", reader)
                7 -> isExperiencedResult = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isExperienced", "isExperienced", reader)
                8 -> bookIdResult = nullableIntAdapter.fromJson(reader)
                else -> {}
            }
        }
        
        reader.endObject()

        // The required checks run after endObject in this order, so with both title and saveKey
        // absent the error names title.
        val tmpTitle = titleResult ?: throw Util.missingProperty("title", "title", reader)
        val tmpDescription = descriptionResult ?: throw Util.missingProperty("description", "description", reader)
        val tmpSaveKey = saveKeyResult ?: throw Util.missingProperty("saveKey", "saveKey", reader)
        val tmpIndex = indexResult ?: throw Util.missingProperty("index", "index", reader)
        val tmpTimestamp = timestampResult ?: throw Util.missingProperty("timestamp", "timestamp", reader)
        val tmpIsCurrentPlaying = isCurrentPlayingResult ?: throw Util.missingProperty("isCurrentPlaying", "isCurrentPlaying", reader)
        val tmpIsExperienced = isExperiencedResult ?: throw Util.missingProperty("isExperienced", "isExperienced", reader)

        // Example: an object with the seven required keys and no id or bookId yields id = null and
        // bookId = null.
        return TorteTroSaveData(
            id = idResult,
            title = tmpTitle,
            description = tmpDescription,
            saveKey = tmpSaveKey,
            index = tmpIndex,
            timestamp = tmpTimestamp,
            isCurrentPlaying = tmpIsCurrentPlaying,
            isExperienced = tmpIsExperienced,
            bookId = bookIdResult
        )
    }

    override fun toJson(writer: JsonWriter, value_: TorteTroSaveData?) {
        // Null is rejected here; wrapping this adapter with nullSafe() handles null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        // Keys are written in options order, and each name call comes right before the adapter
        // writes its value.
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("saveKey")
        stringAdapter.toJson(writer, value_.saveKey)
        writer.name("index")
        intAdapter.toJson(writer, value_.index)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("isCurrentPlaying")
        booleanAdapter.toJson(writer, value_.isCurrentPlaying)
        writer.name("isExperienced")
        booleanAdapter.toJson(writer, value_.isExperienced)
        writer.name("bookId")
        nullableIntAdapter.toJson(writer, value_.bookId)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(40).append("GeneratedJsonAdapter(").append("TorteTroSaveData").append(')').toString()
    }
}
