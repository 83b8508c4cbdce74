/*
 * Converts Message to and from JSON with Moshi. fromJson reads the object's keys in any order into
 * nullable locals, passing each value to a per-type adapter fetched once from the Moshi instance.
 * A bit mask records which of the two optional properties appeared. It then builds the Message
 * either directly or through Kotlin's default-argument constructor, which is looked up by
 * reflection once and cached. toJson writes every property back under the same key names that
 * fromJson reads.
 */
package com.jalnelia.picka.model.play.message

import com.jalnelia.picka.model.play.friend.PlayFriend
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
     * The position of each name here is the branch number that selectName returns in fromJson, so
     * reordering this list means reordering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("ackId", "scenario_id", "stage_id", "type", "roomId", "who", "bodyType", "body", "timestamp", "actor", "isFailed")

    /**
     * One adapter per value type is shared by every property of that type, so each Int field goes
     * through intAdapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "ackId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "scenarioId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "timestamp")

    private val nullablePlayFriendAdapter: JsonAdapter<PlayFriend?> =
        moshi.adapter(PlayFriend::class.java, emptySet(), "actor")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isFailed")

    /**
     * Holds the reflective constructor after its first lookup. Volatile makes a value stored by
     * one thread visible to others; if two threads race, the lookup simply runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<Message>? = null

    override fun fromJson(reader: JsonReader): Message {
        try {
            // Locals start as null so a key that never appeared can be told apart at the end.
            // isFailed starts at its default of false instead.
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
            var isFailed: Boolean? = false
            // All 32 bits start set. Reading actor clears bit 9 and reading isFailed clears bit
            // 10, so a bit still set marks a parameter that should take its default.
            var mask0 = -1
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    -1 -> {
                        // Unknown keys are skipped together with their values, so extra fields in
                        // the JSON are ignored.
                        reader.skipName()
                        reader.skipValue()
                    }

                    // An explicit JSON null for a required key fails here with unexpectedNull,
                    // while an absent key is caught later as missingProperty. A repeated key keeps
                    // its last value.
                    0 -> ackId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ackId", "ackId", reader)

                    1 -> scenarioId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scenarioId", "scenario_id", reader)

                    2 -> stageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stageId", "stage_id", reader)

                    3 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)

                    4 -> roomId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomId", "roomId", reader)

                    5 -> who = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("who", "who", reader)

                    6 -> bodyType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bodyType", "bodyType", reader)

                    7 -> body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body", reader)

                    8 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)

                    9 -> {
                        // actor accepts an explicit null, and that still clears its bit, so the
                        // null is passed on rather than the default.
                        actor = nullablePlayFriendAdapter.fromJson(reader)
                        mask0 = mask0 and 0x200.inv()
                    }

                    10 -> {
                        isFailed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFailed", "isFailed", reader)
                        mask0 = mask0 and 0x400.inv()
                    }
                }
            }
            reader.endObject()
            // 0xfffff9ff is all bits set except 9 and 10, meaning both optional keys were present,
            // so the plain constructor gets every value. Example: JSON with isFailed but no actor
            // gives 0xfffffbff, which takes the else branch.
            if (mask0 == 0xfffff9ff.toInt()) {
                return Message(
                    ackId = ackId ?: throw Util.missingProperty("ackId", "ackId", reader),
                    scenarioId = scenarioId ?: throw Util.missingProperty("scenarioId", "scenario_id", reader),
                    stageId = stageId ?: throw Util.missingProperty("stageId", "stage_id", reader),
                    type = type ?: throw Util.missingProperty("type", "type", reader),
                    roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
                    who = who ?: throw Util.missingProperty("who", "who", reader),
                    bodyType = bodyType ?: throw Util.missingProperty("bodyType", "bodyType", reader),
                    body = body ?: throw Util.missingProperty("body", "body", reader),
                    timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                    actor = actor,
                    isFailed = isFailed ?: false,
                )
            } else {
                // Otherwise the default-argument constructor is used: its extra Int is the mask,
                // telling it which parameters to fill with their declared defaults, and the
                // trailing marker argument is passed as null.
                var localConstructor = constructorRef
                if (localConstructor == null) {
                    localConstructor = Message::class.java.getDeclaredConstructor(
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        Long::class.java,
                        PlayFriend::class.java,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    )
                    // Stored once found, so later parses skip the reflective lookup.
                    this.constructorRef = localConstructor
                }
                // Required properties are checked before the reflective call, so a failure names
                // the missing JSON key instead of surfacing from inside the constructor.
                if (ackId == null) throw Util.missingProperty("ackId", "ackId", reader)
                if (scenarioId == null) throw Util.missingProperty("scenarioId", "scenario_id", reader)
                if (stageId == null) throw Util.missingProperty("stageId", "stage_id", reader)
                if (type == null) throw Util.missingProperty("type", "type", reader)
                if (roomId == null) throw Util.missingProperty("roomId", "roomId", reader)
                if (who == null) throw Util.missingProperty("who", "who", reader)
                if (bodyType == null) throw Util.missingProperty("bodyType", "bodyType", reader)
                if (body == null) throw Util.missingProperty("body", "body", reader)
                if (timestamp == null) throw Util.missingProperty("timestamp", "timestamp", reader)
                // Arguments follow the declared parameter order. actor and isFailed are passed
                // even when their bits are set; the constructor then ignores them in favour of the
                // defaults.
                return localConstructor.newInstance(
                    ackId,
                    scenarioId,
                    stageId,
                    type,
                    roomId,
                    who,
                    bodyType,
                    body,
                    timestamp,
                    actor,
                    isFailed,
                    mask0,
                    null,
                )
            }
        } catch (th: Throwable) {
            throw th
        }
    }

    /**
     * Writes all eleven keys in declaration order, including actor when it is null, so output read
     * back by fromJson clears both mask bits.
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
        nullablePlayFriendAdapter.toJson(writer, value_.actor)
        writer.name("isFailed")
        booleanAdapter.toJson(writer, value_.isFailed)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 29 is the exact length of the result: 21 characters for the prefix, 7 for the
        // name and 1 for the closing parenthesis.
        return buildString(29) { append("GeneratedJsonAdapter(").append("Message").append(')') }
    }
}
