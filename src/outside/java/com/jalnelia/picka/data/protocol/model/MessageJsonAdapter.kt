/*
 * Converts between JSON objects and Message values with Moshi. fromJson reads the object's keys
 * once and matches each against the options table. It decodes each value with an adapter taken
 * from the Moshi instance at construction, and records in mask0 which of actor and isFailed
 * appeared. After the object closes, it calls the Message constructor directly or uses a reflected
 * constructor that fills defaults, cached in constructorRef. toJson writes every property under
 * the same JSON keys, so fromJson can read its output again.
 */
package com.jalnelia.picka.data.protocol.model

import com.jalnelia.picka.data.db.room.entity.PlayFriend
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class MessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Message>() {
    /**
     * A key's position in this list is the index selectName returns, so it must match the when
     * branches in fromJson; scenario_id and stage_id differ from the property names they fill.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ackId",
        "scenario_id", "stage_id", "type", "roomId", "who", "bodyType", "body",
        "timestamp", "actor", "isFailed")

    /**
     * One adapter serves all four String properties: ackId, stageId, who and body.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "ackId")

    /**
     * Shared by scenarioId, type, roomId and bodyType.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "scenarioId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "timestamp")

    private val nullablePlayFriendAdapter: JsonAdapter<PlayFriend?> =
        moshi.adapter(PlayFriend::class.java, emptySet(), "actor")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isFailed")

    @Volatile
    private var constructorRef: Constructor<Message>? = null
    /**
     * Keys may arrive in any order, a repeated key overwrites the earlier value, and a key not in
     * options is skipped along with its value.
     */
    override fun fromJson(reader: JsonReader): Message {
        var ackId: String? = null
        var scenarioId: Int? = null
        var stageId: String? = null
        var type: Int? = null
        var roomId: Int? = null
        var who: String? = null
        var bodyType: Int? = null
        var body: String? = null
        var timestamp: Long? = null
        var actor: PlayFriend? = null
        // false is only a placeholder: if the key is absent its mask bit stays set and the
        // constructor uses its own default for isFailed instead.
        var isFailed: Boolean? = false
        // A set bit marks a parameter the constructor should default; bit 9 (0x200) is actor and
        // bit 10 (0x400) is isFailed, cleared when those keys are read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    ackId = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails here with unexpectedNull,
                    // naming both the property and its JSON key, before the missing-property
                    // checks run.
                    if (ackId == null) {
                        throw Util.unexpectedNull("ackId", "ackId", reader)
                    }
                }
                1 -> {
                    scenarioId = intAdapter.fromJson(reader)
                    if (scenarioId == null) {
                        throw Util.unexpectedNull("scenarioId", "scenario_id", reader)
                    }
                }
                2 -> {
                    stageId = stringAdapter.fromJson(reader)
                    if (stageId == null) {
                        throw Util.unexpectedNull("stageId", "stage_id", reader)
                    }
                }
                3 -> {
                    type = intAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                4 -> {
                    roomId = intAdapter.fromJson(reader)
                    if (roomId == null) {
                        throw Util.unexpectedNull("roomId", "roomId", reader)
                    }
                }
                5 -> {
                    who = stringAdapter.fromJson(reader)
                    if (who == null) {
                        throw Util.unexpectedNull("who", "who", reader)
                    }
                }
                6 -> {
                    bodyType = intAdapter.fromJson(reader)
                    if (bodyType == null) {
                        throw Util.unexpectedNull("bodyType", "bodyType", reader)
                    }
                }
                7 -> {
                    body = stringAdapter.fromJson(reader)
                    if (body == null) {
                        throw Util.unexpectedNull("body", "body", reader)
                    }
                }
                8 -> {
                    timestamp = longAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    }
                }
                9 -> {
                    actor = nullablePlayFriendAdapter.fromJson(reader)
                    // actor may be null, so there is no check; clearing bit 9 records that the key
                    // appeared, so a JSON null is passed through rather than replaced by the
                    // default.
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    isFailed = booleanAdapter.fromJson(reader)
                    if (isFailed == null) {
                        throw Util.unexpectedNull("isFailed", "isFailed", reader)
                    }
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
            }
        }
        reader.endObject()
        // Both defaulted properties (actor, isFailed) were read: use the primary constructor.
        if (mask0 == 0xFFFFF9FF.toInt()) {
            // A required value still null here means its key never appeared, and missingProperty
            // reports it; isFailed is non-null because its key was read and null-checked.
            return Message(
                ackId = ackId ?: throw Util.missingProperty("ackId", "ackId", reader),
                scenarioId = scenarioId ?: throw Util.missingProperty("scenarioId", "scenario_id",
                    reader),
                stageId = stageId ?: throw Util.missingProperty("stageId", "stage_id", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
                who = who ?: throw Util.missingProperty("who", "who", reader),
                bodyType = bodyType ?: throw Util.missingProperty("bodyType", "bodyType", reader),
                body = body ?: throw Util.missingProperty("body", "body", reader),
                timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp",
                    reader),
                actor = actor,
                isFailed = isFailed as Boolean
            )
        } else {
            // This branch runs when actor, isFailed or both were absent; for example, reading only
            // actor leaves mask0 = 0xFFFFFDFF, so bit 10 stays set and isFailed gets its declared
            // default. The signature is the eleven property types followed by the Int mask and the
            // marker that Kotlin's defaults constructor takes.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?:
                    Message::class.java.getDeclaredConstructor(String::class.java,
                        Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                        String::class.java, Long::class.javaPrimitiveType,PlayFriend::class.java,
                        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorRef = it }
            // Arguments follow constructor order; mask0 says which to replace with defaults, and
            // null fills the marker slot.
            return localConstructor.newInstance(
                ackId ?: throw Util.missingProperty("ackId", "ackId", reader),
                scenarioId ?: throw Util.missingProperty("scenarioId", "scenario_id", reader),
                stageId ?: throw Util.missingProperty("stageId", "stage_id", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
                who ?: throw Util.missingProperty("who", "who", reader),
                bodyType ?: throw Util.missingProperty("bodyType", "bodyType", reader),
                body ?: throw Util.missingProperty("body", "body", reader),
                timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                actor,
                isFailed,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all eleven keys in a fixed order under the names fromJson reads; a null Message is
     * refused, so wrap the adapter with nullSafe() to write nulls.
     */
    override fun toJson(writer: JsonWriter, value_: Message?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ackId")
        stringAdapter.toJson(writer, value_.ackId)
        writer.name("scenario_id")
        intAdapter.toJson(writer, value_.scenarioId)
        writer.name("stage_id")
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
        writer.name("actor")
        // actor is passed on even when null; how null is written depends on the PlayFriend
        // adapter.
        nullablePlayFriendAdapter.toJson(writer, value_.actor)
        writer.name("isFailed")
        booleanAdapter.toJson(writer, value_.isFailed)
        writer.endObject()
    }

    /**
     * Capacity 29 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 7 for
     * Message and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Message").append(')') }
}
