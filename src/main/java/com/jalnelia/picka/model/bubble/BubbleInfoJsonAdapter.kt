/*
 * Converts BubbleInfo to and from a JSON object through Moshi, reading keys in any order and
 * writing them in one fixed order. fromJson gathers each field into a nullable local and uses an
 * Int mask to record whether has_end appeared. It then calls the primary constructor directly, or,
 * when has_end was absent, calls Kotlin's default-argument constructor, which it finds by
 * reflection and caches in constructorRef. toJson needs a non-null value and emits all thirteen
 * keys.
 */
package com.jalnelia.picka.model.bubble

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BubbleInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BubbleInfo>() {

    /**
     * The order of these keys fixes the index that selectName returns, so each branch number in
     * fromJson must match its key's position here; reordering one without the other would store
     * values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "scenario_id",
        "stage_id",
        "ack_id",
        "who",
        "room_id",
        "title",
        "sub_title",
        "message_count",
        "subscriber_count",
        "timestamp",
        "first_message",
        "last_message",
        "has_end"
    )

    /**
     * Each adapter is shared by every field of its type, so this Int adapter handles scenario_id,
     * room_id, message_count and subscriber_count; the trailing name labels the property in error
     * messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "scenarioId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "stageId")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "timestamp")
    /**
     * Boolean is requested as the boxed type so that a JSON null can be read into hasEnd instead
     * of being rejected.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasEnd")

    @Volatile
    private var constructorRef: Constructor<BubbleInfo>? = null

    override fun fromJson(reader: JsonReader): BubbleInfo {
        // A local that is still null after the loop means its key never appeared, which the
        // required fields turn into a missingProperty error.
        var scenarioId: Int? = null
        var stageId: String? = null
        var ackId: String? = null
        var who: String? = null
        var roomId: Int? = null
        var title: String? = null
        var subtitle: String? = null
        var messageCount: Int? = null
        var subscriberCount: Int? = null
        var timestamp: Long? = null
        var firstMessage: String? = null
        var lastMessage: String? = null
        var hasEnd: Boolean? = null
        // Each set bit marks a parameter left to its default value
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required field fails here with unexpectedNull
                    // instead of counting as missing; a repeated key simply overwrites the earlier
                    // value.
                    scenarioId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scenarioId", "scenario_id", reader)
                }

                1 -> {
                    stageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stageId", "stage_id", reader)
                }

                2 -> {
                    ackId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ackId", "ack_id", reader)
                }

                3 -> {
                    who = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("who", "who", reader)
                }

                4 -> {
                    roomId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomId", "room_id", reader)
                }

                5 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }

                6 -> {
                    subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle", "sub_title", reader)
                }

                7 -> {
                    messageCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageCount", "message_count", reader)
                }

                8 -> {
                    subscriberCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriberCount", "subscriber_count", reader)
                }

                9 -> {
                    timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                }

                10 -> {
                    firstMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstMessage", "first_message", reader)
                }

                11 -> {
                    lastMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastMessage", "last_message", reader)
                }

                12 -> {
                    // Unlike the other branches, a null value is kept here. Bit 12 (0x1000) is
                    // cleared to record that has_end was present, so its default is not applied;
                    // for example, "has_end": null yields hasEnd null, not false.
                    hasEnd = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xFFFFEFFF.toInt()
                }

                -1 -> {
                    // Index -1 marks a key not listed in options; both its name and its value are
                    // consumed so the reader stays positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -1 with only bit 12 cleared means every parameter was supplied, so the normal
        // constructor runs without reflection.
        if (mask == (0xFFFFEFFF.toInt())) {
            return BubbleInfo(
                scenarioId ?: throw Util.missingProperty("scenarioId", "scenario_id", reader),
                stageId ?: throw Util.missingProperty("stageId", "stage_id", reader),
                ackId ?: throw Util.missingProperty("ackId", "ack_id", reader),
                who ?: throw Util.missingProperty("who", "who", reader),
                roomId ?: throw Util.missingProperty("roomId", "room_id", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                subtitle ?: throw Util.missingProperty("subtitle", "sub_title", reader),
                messageCount ?: throw Util.missingProperty("messageCount", "message_count", reader),
                subscriberCount ?: throw Util.missingProperty("subscriberCount", "subscriber_count", reader),
                timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
                firstMessage ?: throw Util.missingProperty("firstMessage", "first_message", reader),
                lastMessage ?: throw Util.missingProperty("lastMessage", "last_message", reader),
                hasEnd
            )
        }
        // This point is reached only when has_end was absent, so the mask is still -1. The lookup
        // signature is BubbleInfo's thirteen parameter types followed by the Int mask and the
        // marker type that Kotlin adds to a constructor with default values.
        val ctor = constructorRef ?: BubbleInfo::class.java.getDeclaredConstructor(
            *arrayOf(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
        ).also { constructorRef = it }
        // A set bit in mask tells the synthetic constructor to ignore that argument and use the
        // declared default, so the null hasEnd passed here becomes false; the trailing null fills
        // the marker slot.
        return ctor.newInstance(
            scenarioId ?: throw Util.missingProperty("scenarioId", "scenario_id", reader),
            stageId ?: throw Util.missingProperty("stageId", "stage_id", reader),
            ackId ?: throw Util.missingProperty("ackId", "ack_id", reader),
            who ?: throw Util.missingProperty("who", "who", reader),
            roomId ?: throw Util.missingProperty("roomId", "room_id", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            subtitle ?: throw Util.missingProperty("subtitle", "sub_title", reader),
            messageCount ?: throw Util.missingProperty("messageCount", "message_count", reader),
            subscriberCount ?: throw Util.missingProperty("subscriberCount", "subscriber_count", reader),
            timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            firstMessage ?: throw Util.missingProperty("firstMessage", "first_message", reader),
            lastMessage ?: throw Util.missingProperty("lastMessage", "last_message", reader),
            hasEnd,
            mask,
            null
        )
    }

    /**
     * A null value is rejected instead of written; callers that need null support must wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: BubbleInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order regardless of the order they were read in, and
        // hasEnd is passed on even when it is null.
        writer.beginObject()
        writer.name("scenario_id")
        intAdapter.toJson(writer, value_.scenarioId)
        writer.name("stage_id")
        stringAdapter.toJson(writer, value_.stageId)
        writer.name("ack_id")
        stringAdapter.toJson(writer, value_.ackId)
        writer.name("who")
        stringAdapter.toJson(writer, value_.who)
        writer.name("room_id")
        intAdapter.toJson(writer, value_.roomId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("sub_title")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.name("message_count")
        intAdapter.toJson(writer, value_.messageCount)
        writer.name("subscriber_count")
        intAdapter.toJson(writer, value_.subscriberCount)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("first_message")
        stringAdapter.toJson(writer, value_.firstMessage)
        writer.name("last_message")
        stringAdapter.toJson(writer, value_.lastMessage)
        writer.name("has_end")
        nullableBooleanAdapter.toJson(writer, value_.hasEnd)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the target class, shown when the adapter is printed.
     */
    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter(")
            append("BubbleInfo")
            append(')')
        }
    }
}
