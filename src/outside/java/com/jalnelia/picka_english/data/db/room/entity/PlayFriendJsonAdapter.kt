/*
 * Converts a PlayFriend to and from a JSON object with nineteen named fields. It uses one Int
 * adapter and one String adapter, both fetched from the Moshi instance when the adapter is built.
 * fromJson reads the object key by key and matches each key against the options table by position.
 * It keeps each value in a local nullable and builds PlayFriend only after endObject, so any
 * absent or null field is an error. toJson writes every field in the same order as the options
 * table.
 */
package com.jalnelia.picka_english.data.db.room.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlayFriendJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayFriend>() {
    /**
     * The position of each name here is the number selectName returns, and the when branches in
     * fromJson depend on it. For example, "type" is at position 8 and lands in branch 8.
     * Reordering this list without renumbering those branches would put values into the wrong
     * fields.
     */
    private val options = JsonReader.Options.of(
        "id", "scenarioId", "actor", "name", "message",
        "image", "background1", "background2", "type", "status",
        "gold", "order", "description", "os", "effectName",
        "effectMessage", "effectImage", "effectBackground1", "effectBackground2"
    )

    /**
     * This one adapter is shared by the six integer fields: id, scenarioId, type, status, gold and
     * order.
     */
    private val intAdapter = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * This one adapter is shared by the other thirteen fields, which are all strings.
     */
    private val stringAdapter = moshi.adapter(String::class.java, emptySet(), "actor")

    /**
     * A key that appears twice keeps the last value read. Key order in the input does not matter,
     * because values are held in locals until the whole object has been read.
     */
    override fun fromJson(reader: JsonReader): PlayFriend {
        // Null in these locals means the key has not been seen yet. A JSON null is rejected as
        // soon as it is read, so it never reaches these locals.
        var id: Int? = null
        var scenarioId: Int? = null
        var actor: String? = null
        var name: String? = null
        var message: String? = null
        var image: String? = null
        var background1: String? = null
        var background2: String? = null
        var type: Int? = null
        var status: Int? = null
        var gold: Int? = null
        var order: Int? = null
        var description: String? = null
        var os: String? = null
        var effectName: String? = null
        var effectMessage: String? = null
        var effectImage: String? = null
        var effectBackground1: String? = null
        var effectBackground2: String? = null
        // The reader must be positioned at a JSON object, and the whole object is consumed before
        // construction starts.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a matching name in options, or -1 when the key is
            // not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped, name and value together, so the reader stays
                    // aligned on the next key. For example, {"extra":[1,2]} is skipped whole.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null value fails at once through unexpectedNull, which reports
                    // the field name and the reader's current path. Every branch below follows the
                    // same rule.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader
                    )
                }

                1 -> {
                    scenarioId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "scenarioId",
                        "scenarioId",
                        reader
                    )
                }

                2 -> {
                    actor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "actor", "actor", reader
                    )
                }

                3 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name", "name", reader
                    )
                }

                4 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "message", "message", reader
                    )
                }

                5 -> {
                    image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "image", "image", reader
                    )
                }

                6 -> {
                    background1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "background1",
                        "background1",
                        reader
                    )
                }

                7 -> {
                    background2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "background2",
                        "background2",
                        reader
                    )
                }

                8 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "type", reader
                    )
                }

                9 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status", "status", reader
                    )
                }

                10 -> {
                    gold = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "gold", "gold", reader
                    )
                }

                11 -> {
                    order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "order", "order", reader
                    )
                }

                12 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "description", "description", reader
                    )
                }

                13 -> {
                    os = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "os", "os", reader
                    )
                }

                14 -> {
                    effectName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "effectName", "effectName", reader
                    )
                }

                15 -> {
                    effectMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "effectMessage", "effectMessage", reader
                    )
                }

                16 -> {
                    effectImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "effectImage", "effectImage", reader
                    )
                }

                17 -> {
                    effectBackground1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "effectBackground1", "effectBackground1", reader
                    )
                }

                18 -> {
                    effectBackground2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "effectBackground2", "effectBackground2", reader
                    )
                }
            }
        }
        // The closing brace is consumed before any missing-field check. A failure below therefore
        // still leaves the reader past this object.
        reader.endObject()
        // No defaults are applied: each of the nineteen keys must have been present. An input
        // missing only "os" fails with missingProperty for "os" even though every other field was
        // read.
        return PlayFriend(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            scenarioId = scenarioId ?: throw Util.missingProperty(
                "scenarioId",
                "scenarioId",
                reader
            ),
            actor = actor ?: throw Util.missingProperty("actor", "actor", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            image = image ?: throw Util.missingProperty("image", "image", reader),
            background1 = background1 ?: throw Util.missingProperty(
                "background1",
                "background1",
                reader
            ),
            background2 = background2 ?: throw Util.missingProperty(
                "background2",
                "background2",
                reader
            ),

            type = type ?: throw Util.missingProperty(
                "type",
                "type",
                reader
            ),

            status = status ?: throw Util.missingProperty(
                "status",
                "status",
                reader
            ),
            gold = gold ?: throw Util.missingProperty("gold", "gold", reader),
            order = order ?: throw Util.missingProperty("order", "order", reader),
            description = description ?: throw Util.missingProperty(
                "description", "description",
                reader
            ),
            os = os ?: throw Util.missingProperty("os", "os", reader),
            effectName = effectName ?: throw Util.missingProperty(
                "effectName",
                "effectName",
                reader
            ),
            effectMessage = effectMessage ?: throw Util.missingProperty(
                "effectMessage", "effectMessage",
                reader
            ),
            effectImage = effectImage ?: throw Util.missingProperty(
                "effectImage", "effectImage",
                reader
            ),
            effectBackground1 = effectBackground1 ?: throw Util.missingProperty(
                "effectBackground1", "effectBackground1", reader
            ),
            effectBackground2 = effectBackground2 ?: throw Util.missingProperty(
                "effectBackground2", "effectBackground2", reader
            )
        )
    }

    /**
     * Null is refused because the JSON object has no null form here. A caller that must write null
     * needs the nullSafe wrapper, as the message says.
     */
    override fun toJson(writer: JsonWriter, friend: PlayFriend?) {
        if (friend == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All nineteen keys are always written, because every property is passed straight to a
        // non-null adapter call. Output from this method is therefore accepted by fromJson.
        writer.beginObject()
        writer.name("id");intAdapter.toJson(writer, friend.id)
        writer.name("scenarioId");intAdapter.toJson(writer, friend.scenarioId)
        writer.name("actor");stringAdapter.toJson(writer, friend.actor)
        writer.name("name");stringAdapter.toJson(writer, friend.name)
        writer.name("message");stringAdapter.toJson(writer, friend.message)
        writer.name("image");stringAdapter.toJson(writer, friend.image)
        writer.name("background1");stringAdapter.toJson(writer, friend.background1)
        writer.name("background2");stringAdapter.toJson(writer, friend.background2)
        writer.name("type");intAdapter.toJson(writer, friend.type)
        writer.name("status");intAdapter.toJson(writer, friend.status)
        writer.name("gold");intAdapter.toJson(writer, friend.gold)
        writer.name("order");intAdapter.toJson(writer, friend.order)
        writer.name("description");stringAdapter.toJson(writer, friend.description)
        writer.name("os");stringAdapter.toJson(writer, friend.os)
        writer.name("effectName");stringAdapter.toJson(writer, friend.effectName)
        writer.name("effectMessage");stringAdapter.toJson(writer, friend.effectMessage)
        writer.name("effectImage");stringAdapter.toJson(writer, friend.effectImage)
        writer.name("effectBackground1");stringAdapter.toJson(writer, friend.effectBackground1)
        writer.name("effectBackground2");stringAdapter.toJson(writer, friend.effectBackground2)
        writer.endObject()
    }

    /**
     * Only a fixed label is returned, so no field values appear in logs.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("PlayFriend").append(')')
    }
}
