/*
 * Converts TorteTroPlayMessage to and from a JSON object with Moshi. The constructor fetches five
 * value adapters from the Moshi instance once. fromJson and toJson route each message field
 * through one of them, so one adapter serves every field of its type. fromJson reads keys in any
 * order into nullable locals and builds the message only after the whole object is consumed.
 * toJson writes all twelve keys in one fixed order.
 */
package com.jalnelia.picka.data.db.room.entity.tortetro

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TorteTroPlayMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TorteTroPlayMessage>() {
    /**
     * Key order here fixes the indices that selectName returns and that the when branches in
     * fromJson match on, so inserting or moving a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "ackId", "scenarioId", "stageId", "type",
        "roomId", "who", "bodyType", "body", "timestamp", "bookId", "failed")

    /**
     * Built from the boxed Integer type so a JSON null is accepted; only id uses it, which is why
     * id alone may be null in the result.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "id")

    /**
     * The trailing name is only the first field this adapter serves; the same instance also reads
     * and writes stageId, who and body.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "ackId")

    /**
     * Shared by scenarioId, type, roomId, bodyType and bookId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "scenarioId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "timestamp")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "failed")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): TorteTroPlayMessage {
        // Every local starts as null so that, after the loop, null means the key never appeared; a
        // key repeated in the input simply overwrites the earlier value.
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
            // selectName gives the key's index in options, or -1 for a name not listed there.
            when (reader.selectName(options)) {
                // No null check here: {"id": null} leaves id null, the same as an absent key.
                0 -> id = nullableIntAdapter.fromJson(reader)
                // For each required field, an explicit JSON null fails at once with the field name
                // and reader path instead of being treated as missing.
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
                    // Unknown keys are dropped together with their values, so extra fields in the
                    // input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only after endObject, in constructor argument order; for
        // example, an object holding only id and ackId fails on scenarioId, the first one missing.
        return TorteTroPlayMessage(
            id = id,
            ackId = ackId ?: throw Util.missingProperty("ackId", "ackId", reader),
            scenarioId = scenarioId ?: throw Util.missingProperty("scenarioId", "scenarioId",
                reader),
            stageId = stageId ?: throw Util.missingProperty("stageId", "stageId", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
            who = who ?: throw Util.missingProperty("who", "who", reader),
            bodyType = bodyType ?: throw Util.missingProperty("bodyType", "bodyType", reader),
            body = body ?: throw Util.missingProperty("body", "body", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            bookId = bookId ?: throw Util.missingProperty("bookId", "bookId", reader),
            failed = failed ?: throw Util.missingProperty("failed", "failed", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TorteTroPlayMessage?) {
        // Null is rejected rather than written as JSON null; callers that need null output wrap
        // this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The name id is always emitted first; what a null id turns into depends on the writer's
        // null handling.
        writer.name("id")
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
     * 43 is the exact length: "GeneratedJsonAdapter(" (21) + "TorteTroPlayMessage" (21) + ")"
     * (1).
     */
    override fun toString(): String = buildString (43) {
        append("GeneratedJsonAdapter(").append("TorteTroPlayMessage").append(')')
    }
}
