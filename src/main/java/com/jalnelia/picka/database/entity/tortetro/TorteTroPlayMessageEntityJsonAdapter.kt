/*
 * Reads and writes TorteTroPlayMessageEntity as a JSON object with twelve keys. fromJson matches
 * each key by its index in options, stores the value in a nullable local and builds the entity at
 * the end. A required key that is absent or holds JSON null raises an exception, while id may be
 * absent or null. toJson writes every key in the same fixed order.
 */
package com.jalnelia.picka.database.entity.tortetro

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TorteTroPlayMessageEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TorteTroPlayMessageEntity>() {
    /**
     * selectName returns a key's position in this list, so the order must match the branch numbers
     * in fromJson; for example, "stageId" is 3. Reordering the list without renumbering the
     * branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "ackId",
            "scenarioId",
            "stageId",
            "type",
            "roomId",
            "who",
            "bodyType",
            "body",
            "timestamp",
            "bookId",
            "failed"
        )

    /**
     * Shared by all five required Int fields: scenarioId, type, roomId, bodyType and bookId.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "scenarioId")

    /**
     * The boxed Integer type gives an adapter that accepts JSON null, which only id is allowed to
     * hold.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "ackId")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "timestamp")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "failed")

    override fun fromJson(reader: JsonReader): TorteTroPlayMessageEntity {
        // A null local means the key has not been read yet, and the check for a missing key relies
        // on that.
        var id: Int? = null
        var ackId: String? = null
        var scenarioId: Int? = null
        var stageId: String? = null
        var type: Int? = null
        var roomId: Int? = null
        var who: String? = null
        var bodyType: Int? = null
        var body: String? = null
        var timestamp: Long? = null
        var bookId: Int? = null
        var failed: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // id stays null both when the key is absent and when its value is JSON null.
                0 -> id = nullableIntAdapter.fromJson(reader)
                // A JSON null here fails at once with unexpectedNull, while an absent key is
                // reported later by missingProperty.
                1 -> ackId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("ackId", "ackId", reader)
                2 -> scenarioId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("scenarioId", "scenarioId", reader)
                3 -> stageId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("stageId", "stageId", reader)

                4 -> type = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)

                5 -> roomId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("roomId", "roomId", reader)

                6 -> who = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("who", "who", reader)

                7 -> bodyType = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("bodyType", "bodyType", reader)

                8 -> body = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("body", "body", reader)

                9 -> timestamp = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)

                10 -> bookId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("bookId", "bookId", reader)

                11 -> failed = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("failed", "failed", reader)

                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields in the input do
                    // not cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // If a key appears more than once, the last value read has overwritten the earlier ones by
        // this point.
        reader.endObject()

        // Each required field that was never set throws missingProperty, naming that field and the
        // reader's path.
        return TorteTroPlayMessageEntity(
            id = id,
            ackId = ackId ?: throw Util.missingProperty("ackId", "ackId", reader),
            scenarioId = scenarioId ?: throw Util.missingProperty(
                "scenarioId",
                "scenarioId",
                reader
            ),
            stageId = stageId ?: throw Util.missingProperty("stageId", "stageId", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
            who = who ?: throw Util.missingProperty("who", "who", reader),
            bodyType = bodyType ?: throw Util.missingProperty("bodyType", "bodyType", reader),
            body = body ?: throw Util.missingProperty("body", "body", reader),
            timestamp = timestamp ?: throw Util.missingProperty(
                "timestamp",
                "timestamp",
                reader
            ),
            bookId = bookId ?: throw Util.missingProperty("bookId", "bookId", reader),
            failed = failed ?: throw Util.missingProperty("failed", "failed", reader)
        )
    }

    /**
     * Only non-null values can be written; a caller that needs null must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: TorteTroPlayMessageEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // fromJson matches keys by name, so this write order does not have to be kept for reading.
        writer.beginObject()
        writer.name("id")
        // When id is null, whether the key is written as null or left out depends on the writer's
        // serializeNulls setting.
        nullableIntAdapter.toJson(writer, value.id)

        writer.name("ackId")
        stringAdapter.toJson(writer, value.ackId)

        writer.name("scenarioId")
        intAdapter.toJson(writer, value.scenarioId)

        writer.name("stageId")
        stringAdapter.toJson(writer, value.stageId)

        writer.name("type")
        intAdapter.toJson(writer, value.type)

        writer.name("roomId")
        intAdapter.toJson(writer, value.roomId)

        writer.name("who")
        stringAdapter.toJson(writer, value.who)

        writer.name("bodyType")
        intAdapter.toJson(writer, value.bodyType)

        writer.name("body")
        stringAdapter.toJson(writer, value.body)

        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)

        writer.name("bookId")
        intAdapter.toJson(writer, value.bookId)

        writer.name("failed")
        booleanAdapter.toJson(writer, value.failed)

        writer.endObject()
    }

    /**
     * The result names the entity type and appears wherever the adapter is printed, such as in log
     * output.
     */
    override fun toString(): String =
        StringBuilder(49)
            .append("GeneratedJsonAdapter(")
            .append("TorteTroPlayMessageEntity")
            .append(')')
            .toString()
}
