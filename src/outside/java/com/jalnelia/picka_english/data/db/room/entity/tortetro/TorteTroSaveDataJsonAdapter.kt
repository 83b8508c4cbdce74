/*
 * Converts TorteTroSaveData to and from a JSON object with Moshi, one named property per
 * constructor field. The constructor builds one adapter per value type from the given Moshi, and
 * fromJson and toJson share them. id and bookId go through the nullable Int adapter, the three
 * strings share one String adapter, and the two flags share one Boolean adapter. Reading gathers
 * each property into a local nullable variable and builds the object only after the JSON object
 * closes, so properties may come in any order.
 */
package com.jalnelia.picka_english.data.db.room.entity.tortetro

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TorteTroSaveDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<TorteTroSaveData>() {
    /**
     * selectName returns a position in this list, and the when branches 0 to 8 in fromJson rely on
     * it, so reordering these names without the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "title", "description", "saveKey", "index", "timestamp", "isCurrentPlaying",
            "isExperienced", "bookId")

    /**
     * javaObjectType requests the boxed Integer adapter, which accepts a JSON null, so id and
     * bookId may be null or absent.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Int::class.java is the primitive int type and is used only for index, which must be present.
     */
    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.java, emptySet(), "index")

    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.java, emptySet(), "timestamp")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "isCurrentPlaying")

    public override fun fromJson(reader: JsonReader): TorteTroSaveData {
        var id: Int? = null
        var title: String? = null
        var description: String? = null
        var saveKey: String? = null
        var index: Int? = null
        var timestamp: Long? = null
        var isCurrentPlaying: Boolean? = null
        var isExperienced: Boolean? = null
        var bookId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A name not in options gives -1. A repeated name overwrites the earlier value, so
            // {"index":1,"index":2} yields index 2.
            when (reader.selectName(options)) {
                0 ->
                    id = nullableIntAdapter.fromJson(reader)
                1 ->
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                2 ->
                    description = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("description", "description", reader)
                3 ->
                    saveKey = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("saveKey", "saveKey", reader)
                4 ->
                    index = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("index", "index", reader)
                5 ->
                    timestamp = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                6 ->
                    isCurrentPlaying = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isCurrentPlaying", "isCurrentPlaying", reader)
                7 ->
                    isExperienced = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isExperienced", "isExperienced", reader)
                8 ->
                    bookId = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // An unknown property is skipped together with its value, so extra keys in
                    // stored JSON do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required field that is still null here never appeared in the object and raises
        // missingProperty, while an absent id or bookId simply stays null.
        return TorteTroSaveData(
                id = id,
                title = title ?: throw Util.missingProperty("title", "title", reader),
                description = description ?: throw Util.missingProperty("description", "description",
                    reader),
                saveKey = saveKey ?: throw Util.missingProperty("saveKey", "saveKey", reader),
                index = index ?: throw Util.missingProperty("index", "index", reader),
                timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp",
                    reader),
                isCurrentPlaying = isCurrentPlaying ?: throw
                Util.missingProperty("isCurrentPlaying", "isCurrentPlaying", reader),
                isExperienced = isExperienced ?: throw Util.missingProperty("isExperienced",
                    "isExperienced", reader),
                bookId = bookId
        )
    }

    /**
     * A null value throws instead of writing a JSON null, and wrapping the adapter with nullSafe()
     * handles null before this method is reached.
     */
    public override fun toJson(writer: JsonWriter, value: TorteTroSaveData?) {
        if (value == null)        {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("saveKey")
        stringAdapter.toJson(writer, value.saveKey)
        writer.name("index")
        intAdapter.toJson(writer, value.index)
        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)
        writer.name("isCurrentPlaying")
        booleanAdapter.toJson(writer, value.isCurrentPlaying)
        writer.name("isExperienced")
        booleanAdapter.toJson(writer, value.isExperienced)
        writer.name("bookId")
        nullableIntAdapter.toJson(writer, value.bookId)
        writer.endObject()
    }

    public override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("TorteTroSaveData").append(')')    }
}
