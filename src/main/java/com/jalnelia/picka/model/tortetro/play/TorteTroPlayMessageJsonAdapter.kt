/*
 * Converts between JSON objects and TorteTroPlayMessage with Moshi. Reading makes one pass over
 * the object's keys and matches each key by its index in options. Each value goes to one of five
 * per-type adapters, which are built once from the Moshi instance when this adapter is
 * constructed. Results are held in local nullable variables, and the message is built only after
 * the whole object is consumed. Writing emits the twelve keys in a fixed order through the same
 * adapters.
 */
package com.jalnelia.picka.model.tortetro.play

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Maps a JSON object to TorteTroPlayMessage and back. Every field except id is required and
 * non-null; unknown keys are ignored.
 */
class TorteTroPlayMessageJsonAdapter(moshi: Moshi) :
    JsonAdapter<TorteTroPlayMessage>() {
    /**
     * selectName returns a key's position in this list, and the when branches in fromJson match on
     * those positions, so reordering or inserting names here means renumbering the branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "ackId", "scenarioId", "stageId", "type",
        "roomId", "who", "bodyType", "body", "timestamp",
        "bookId", "failed"
    )

    /**
     * javaObjectType gives the boxed Integer type, so this adapter can carry a JSON null for id.
     * The trailing "id" is the field name Moshi reports in errors.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "id")

    /**
     * This one String adapter is shared by ackId, stageId, who and body; the "ackId" label only
     * affects error text.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "ackId")

    /**
     * Int::class.java is the primitive int type. This adapter is shared by scenarioId, type,
     * roomId, bodyType and bookId, and fromJson still checks each result for null.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet(), "scenarioId")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.java, emptySet(), "timestamp")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "failed")

    /**
     * Capacity 43 is the exact result length: "GeneratedJsonAdapter(" is 21 characters,
     * "TorteTroPlayMessage" is 21, and ")" is 1.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("TorteTroPlayMessage").append(')')
    }

    /**
     * Each local starts as null, which means "not seen yet". A key that appears twice keeps its
     * last value, because each branch simply overwrites the local.
     */
    override fun fromJson(reader: JsonReader): TorteTroPlayMessage {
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
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unmatched key returns -1, and both its name and its value must be skipped
                    // so the reader lands on the next key; skipping only the name would
                    // desynchronise the loop.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null and an absent id both leave id null; no error is raised
                // either way.
                0 -> id = nullableIntAdapter.fromJson(reader)

                1 -> {
                    val _ackId = stringAdapter.fromJson(reader)
                    if (_ackId == null) {
                        // A required key that is present but null fails immediately with
                        // unexpectedNull, whereas a key that never appears fails later with
                        // missingProperty, so the error tells the two cases apart.
                        throw Util.unexpectedNull("ackId", "ackId", reader)
                    }
                    ackId = _ackId
                }

                2 -> {
                    val _scenarioId = intAdapter.fromJson(reader)
                    if (_scenarioId == null) {
                        throw Util.unexpectedNull("scenarioId", "scenarioId", reader)
                    }
                    scenarioId = _scenarioId
                }

                3 -> {
                    val _stageId = stringAdapter.fromJson(reader)
                    if (_stageId == null) {
                        throw Util.unexpectedNull("stageId", "stageId", reader)
                    }
                    stageId = _stageId
                }

                4 -> {
                    val _type = intAdapter.fromJson(reader)
                    if (_type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                    type = _type
                }

                5 -> {
                    val _roomId = intAdapter.fromJson(reader)
                    if (_roomId == null) {
                        throw Util.unexpectedNull("roomId", "roomId", reader)
                    }
                    roomId = _roomId
                }

                6 -> {
                    val _who = stringAdapter.fromJson(reader)
                    if (_who == null) {
                        throw Util.unexpectedNull("who", "who", reader)
                    }
                    who = _who
                }

                7 -> {
                    val _bodyType = intAdapter.fromJson(reader)
                    if (_bodyType == null) {
                        throw Util.unexpectedNull("bodyType", "bodyType", reader)
                    }
                    bodyType = _bodyType
                }

                8 -> {
                    val _body = stringAdapter.fromJson(reader)
                    if (_body == null) {
                        throw Util.unexpectedNull("body", "body", reader)
                    }
                    body = _body
                }
                9 -> {
                    val _timestamp = longAdapter.fromJson(reader)
                    if (_timestamp == null) {
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    }
                    timestamp = _timestamp
                }
                10 -> {
                    val _bookId = intAdapter.fromJson(reader)
                    if (_bookId == null) {
                        throw Util.unexpectedNull(
                            "bookId",
                            "bookId",
                            reader
                        )
                    }
                    bookId = _bookId
                }
                11 -> {
                    val _failed = booleanAdapter.fromJson(reader)
                    if (_failed == null) {
                        throw Util.unexpectedNull(
                            "failed",
                            "failed",
                            reader
                        )
                    }
                    failed = _failed
                }
            }
        }
        // The object must be closed before the required-field checks, which is why those checks
        // sit in the constructor call and not in the loop.
        reader.endObject()
        // The Elvis throws are evaluated in argument order, so only the first absent field is
        // reported. For example, {"id":1,"ackId":"a"} fails on scenarioId even though ten fields
        // are missing.
        return TorteTroPlayMessage(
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
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            bookId = bookId ?: throw Util.missingProperty("bookId", "bookId", reader),
            failed = failed ?: throw Util.missingProperty("failed", "failed", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TorteTroPlayMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, but fromJson does not depend on key order
        // when reading.
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("ackId")
        stringAdapter.toJson(writer, value_.ackId)
        writer.name("scenarioId")
        intAdapter.toJson(writer, value_.scenarioId)
        writer.name("stageId")
        stringAdapter.toJson(writer, value_.stageId)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("roomId")
        intAdapter.toJson(writer, value_.roomId)
        writer.name("who")
        stringAdapter.toJson(writer, value_.who)
        writer.name("bodyType")
        intAdapter.toJson(writer, value_.bodyType)
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("bookId")
        intAdapter.toJson(writer, value_.bookId)
        writer.name("failed")
        booleanAdapter.toJson(writer, value_.failed)
        writer.endObject()
    }
}
