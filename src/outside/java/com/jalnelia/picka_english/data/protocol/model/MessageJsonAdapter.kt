/*
 * Converts Message objects to and from JSON for Moshi, field by field. Reading walks the object
 * once, matches each key to an index in options and keeps values in nullable locals. It then
 * builds the Message either through its regular constructor or through a cached reflective
 * constructor, chosen by a bit mask that records whether "actor" was seen. Writing emits all ten
 * keys in a fixed order through the same per-type adapters. The only state kept between calls is
 * the cached constructor.
 */
package com.jalnelia.picka_english.data.protocol.model

import com.jalnelia.picka_english.data.db.room.entity.PlayFriend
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
     * Order matters: selectName returns a key's position in this list, and the when branches in
     * fromJson rely on those positions, so reordering or inserting names shifts every branch. Two
     * keys use snake_case ("scenario_id", "stage_id") while the properties are camelCase.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ackId", "scenario_id",
        "stage_id", "type", "roomId", "who", "bodyType", "body", "timestamp", "actor")

    /**
     * One adapter per value type is shared across fields: stringAdapter serves ackId, stageId, who
     * and body, and intAdapter serves scenarioId, type, roomId and bodyType.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "ackId")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "scenarioId")
    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "timestamp")
    private val nullablePlayFriendAdapter = moshi.adapter<PlayFriend?>(PlayFriend::class.java, emptySet(), "actor")

    @Volatile
    private var constructorRef: Constructor<Message>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Message)"

    /**
     * A key that appears twice keeps its last value. Required fields reject an explicit JSON null
     * at once with unexpectedNull, while fields never seen are reported after endObject with
     * missingProperty.
     */
    override fun fromJson(reader: JsonReader): Message {
        // Bit 9 is cleared once "actor" is read; otherwise the constructor default is used
        var mask0 = -1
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

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> ackId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ackId", "ackId", reader)
                1 -> scenarioId = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scenarioId", "scenario_id", reader)
                2 -> stageId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stageId", "stage_id", reader)
                3 -> type = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                4 -> roomId = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomId", "roomId", reader)
                5 -> who = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("who", "who", reader)
                6 -> bodyType = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bodyType", "bodyType", reader)
                7 -> body = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body", reader)
                8 -> timestamp = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                9 -> {
                    actor = this.nullablePlayFriendAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit "actor":
                    // null is passed on as null.
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                -1 -> {
                    // Unknown keys are dropped with their values; skipName is needed because
                    // selectName does not consume a name it fails to match.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only bit 9 is ever cleared, so this holds exactly when actor was read: -1 and 0xfffffdff
        // gives 0xfffffdff, and the plain constructor call avoids reflection. Otherwise mask0 is
        // still -1 and the code falls through.
        if (mask0 == 0xfffffdff.toInt()) {
            return Message(
                ackId ?: throw Util.missingProperty("ackId", "ackId", reader),
                scenarioId ?: throw Util.missingProperty("scenarioId", "scenario_id", reader),
                stageId ?: throw Util.missingProperty("stageId", "stage_id", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
                who ?: throw Util.missingProperty("who", "who", reader),
                bodyType ?: throw Util.missingProperty("bodyType", "bodyType", reader),
                body ?: throw Util.missingProperty("body", "body", reader),
                timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                actor
            )
        }
        // Matches Kotlin's synthetic defaults constructor: the ten declared parameters, then an
        // Int mask and a DefaultConstructorMarker. The Int and Long parameters use their primitive
        // classes so that the lookup matches.
        val localConstructor: Constructor<Message> = this.constructorRef
            ?: Message::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Long::class.javaPrimitiveType,
                PlayFriend::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // mask0 is -1 on this path, flagging parameters for default substitution; the trailing
        // null fills the marker parameter.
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
            mask0,
            null
        )
    }

    /**
     * Writes every field, actor included, under the same key names listed in options. A null
     * Message is rejected, so callers that need null support must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Message?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ackId")
        this.stringAdapter.toJson(writer, value.ackId)
        writer.name("scenario_id")
        this.intAdapter.toJson(writer, value.scenarioId)
        writer.name("stage_id")
        this.stringAdapter.toJson(writer, value.stageId)
        writer.name("type")
        this.intAdapter.toJson(writer, value.type)
        writer.name("roomId")
        this.intAdapter.toJson(writer, value.roomId)
        writer.name("who")
        this.stringAdapter.toJson(writer, value.who)
        writer.name("bodyType")
        this.intAdapter.toJson(writer, value.bodyType)
        writer.name("body")
        this.stringAdapter.toJson(writer, value.body)
        writer.name("timestamp")
        this.longAdapter.toJson(writer, value.timestamp)
        writer.name("actor")
        this.nullablePlayFriendAdapter.toJson(writer, value.actor)
        writer.endObject()
    }
}
