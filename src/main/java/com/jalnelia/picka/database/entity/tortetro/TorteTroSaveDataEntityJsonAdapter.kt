/*
 * Converts TorteTroSaveDataEntity to and from a JSON object with Moshi, using per-type adapters
 * taken from the Moshi instance when the adapter is built. fromJson gathers each recognised key
 * into a local nullable variable and builds the entity only after the object closes. toJson writes
 * all nine keys in a fixed order. id and bookId may be null or absent, while every other field
 * must be present and non-null or reading throws.
 */
package com.jalnelia.picka.database.entity.tortetro

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TorteTroSaveDataEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TorteTroSaveDataEntity>() {
    /**
     * selectName returns the position of a name in this list, and the when branches 0 to 8 rely on
     * that order, so reordering or inserting a name shifts every branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "title",
            "description",
            "saveKey",
            "index",
            "timestamp",
            "isCurrentPlaying",
            "isExperienced",
            "bookId",
        )

    /**
     * Int::class.javaObjectType asks for the boxed Integer adapter, so a JSON null reads as null
     * instead of failing; the same adapter serves both id and bookId.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    /**
     * Shared by title, description and saveKey; each call site turns a null result into an
     * exception.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Int::class.java is the primitive int type, unlike the boxed type used for the nullable
     * adapter above.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "index")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "timestamp")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isCurrentPlaying")

    override fun fromJson(reader: JsonReader): TorteTroSaveDataEntity {
        // Every slot starts null so that a key never seen can be told apart after the loop; a
        // repeated key simply overwrites the earlier value.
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
            when (reader.selectName(options)) {
                // An explicit JSON null and an absent "id" both leave id null, which the
                // constructor accepts.
                0 -> id = nullableIntAdapter.fromJson(reader)
                // An explicit null here reports unexpectedNull, while an absent "title" is caught
                // later by missingProperty.
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title",
                    "title",
                    reader
                )

                2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "description",
                    "description",
                    reader
                )

                3 -> saveKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "saveKey",
                    "saveKey",
                    reader
                )

                4 -> index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "index",
                    "index",
                    reader
                )

                5 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "timestamp",
                    "timestamp",
                    reader
                )

                6 -> isCurrentPlaying = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isCurrentPlaying",
                    "isCurrentPlaying",
                    reader
                )

                7 -> isExperienced = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isExperienced",
                    "isExperienced",
                    reader
                )

                8 -> bookId = nullableIntAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping only the name would leave its value next, and the loop would then
                    // misread it; for {"extra":1,"title":"a"} both parts of "extra" are passed
                    // over.
                    reader.skipValue()
                }
            }
        }
        // Required fields are checked only after the object is closed, in constructor order, so an
        // object lacking both title and index fails on title.
        reader.endObject()
        return TorteTroSaveDataEntity(
            id = id,
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty(
                "description",
                "description",
                reader
            ),
            saveKey = saveKey ?: throw Util.missingProperty("saveKey", "saveKey", reader),
            index = index ?: throw Util.missingProperty("index", "index", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            isCurrentPlaying = isCurrentPlaying ?: throw Util.missingProperty(
                "isCurrentPlaying",
                "isCurrentPlaying",
                reader
            ),
            isExperienced = isExperienced ?: throw Util.missingProperty(
                "isExperienced",
                "isExperienced",
                reader
            ),
            bookId = bookId
        )
    }

    /**
     * A null value throws, so nullable writes need the nullSafe wrapper; when id or bookId is
     * null, whether the key appears depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: TorteTroSaveDataEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in fixed order, but fromJson does not depend on order.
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

    /**
     * The capacity of 46 only presizes the builder; the resulting text is fixed.
     */
    override fun toString(): String =
        buildString(46) {
            append("GeneratedJsonAdapter(").append("TorteTroSaveDataEntity").append(')')
        }
}
