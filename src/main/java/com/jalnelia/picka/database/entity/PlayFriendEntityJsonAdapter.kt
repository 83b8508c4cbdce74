/*
 * Converts PlayFriendEntity to and from a JSON object with Moshi, using one JsonReader.Options
 * table that lists the twenty property names. fromJson walks the object once, matches each key to
 * an index in that table, and stores each value in a nullable local. It builds the entity only
 * after the closing brace, so every property is mandatory, and a null or absent one raises an
 * exception built by Util. toJson writes the same twenty names in the same order. Three delegate
 * adapters, taken from the Moshi instance at construction, do the per-value work: one each for
 * Int, String and Long.
 */
package com.jalnelia.picka.database.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Besides the options table and the three delegate adapters, all fixed at construction, the
 * adapter keeps no state, so one instance can serve repeated reads and writes.
 */
public class PlayFriendEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayFriendEntity>() {
    /**
     * The position of each name here is the index that selectName returns, and the when branches
     * in fromJson depend on it: "id" is 0 and "timestamp" is 19. Inserting or reordering a name
     * would send every later branch to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "scenarioId", "actor", "name", "message", "image", "background1",
        "background2", "type", "status", "gold", "order", "description", "os",
        "effectName", "effectMessage", "effectImage", "effectBackground1",
        "effectBackground2", "timestamp"
    )

    /**
     * One int adapter serves all six Int properties: id, scenarioId, type, status, gold and order.
     * The trailing "id" only labels the lookup and does not tie the adapter to that property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "id")

    /**
     * Likewise shared by all thirteen String properties, from actor through effectBackground2.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "actor")

    /**
     * Used only for timestamp, the single Long property.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "timestamp")

    /**
     * Capacity 38 is exactly the length of the result: 21 characters for the prefix and its
     * opening parenthesis, 16 for the class name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PlayFriendEntity").append(')')
    }

    /**
     * Reads exactly one JSON object and returns a fully populated entity, or throws; no property
     * has a fallback value.
     */
    public override fun fromJson(reader: JsonReader): PlayFriendEntity {
        // Each local starts as null, so a null after the loop means the key never appeared.
        // Explicit JSON nulls are rejected earlier, inside the loop.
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
        var timestamp: Long? = null
        // The reader must be positioned at an object; beginObject throws otherwise.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes the name and returns its index in options when it matches, or
            // returns -1 without consuming it.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are tolerated. The name has to be skipped here because
                    // selectName left it unread, and then its value is skipped whatever its shape,
                    // so {"extra": [1, 2]} is ignored entirely.
                    reader.skipName()
                    reader.skipValue()
                }

                // A key present with a JSON null fails here at once, naming the property, rather
                // than later as missing. If a key repeats, the last value read wins, since each
                // branch simply reassigns.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)

                1 -> scenarioId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scenarioId", "scenarioId",
                    reader)

                2 -> actor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actor", "actor", reader)

                3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)

                4 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)

                5 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)

                6 -> background1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("background1",
                    "background1", reader)

                7 -> background2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("background2",
                    "background2", reader)

                8 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)

                9 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)

                10 -> gold = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gold", "gold", reader)

                11 -> order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)

                12 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                    "description", reader)

                13 -> os = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("os", "os", reader)

                14 -> effectName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("effectName",
                    "effectName", reader)

                15 -> effectMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("effectMessage",
                    "effectMessage", reader)

                16 -> effectImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("effectImage",
                    "effectImage", reader)

                17 -> effectBackground1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("effectBackground1",
                    "effectBackground1", reader)

                18 -> effectBackground2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("effectBackground2",
                    "effectBackground2", reader)

                19 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                    "timestamp", reader)

            }
        }
        // Consumes the closing brace. Only once the whole object has been read is it known which
        // properties never appeared.
        reader.endObject()
        // Properties are checked in argument order, so when several are missing the exception
        // names the first one in this list. For example, if both name and gold are missing, name
        // is reported.
        return PlayFriendEntity(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            scenarioId = scenarioId ?: throw Util.missingProperty("scenarioId", "scenarioId", reader),
            actor = actor ?: throw Util.missingProperty("actor", "actor", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            image = image ?: throw Util.missingProperty("image", "image", reader),
            background1 = background1 ?: throw Util.missingProperty("background1", "background1",
                reader),
            background2 = background2 ?: throw Util.missingProperty("background2", "background2",
                reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            gold = gold ?: throw Util.missingProperty("gold", "gold", reader),
            order = order ?: throw Util.missingProperty("order", "order", reader),
            description = description ?: throw Util.missingProperty("description", "description",
                reader),
            os = os ?: throw Util.missingProperty("os", "os", reader),
            effectName = effectName ?: throw Util.missingProperty("effectName", "effectName", reader),
            effectMessage = effectMessage ?: throw Util.missingProperty("effectMessage", "effectMessage",
                reader),
            effectImage = effectImage ?: throw Util.missingProperty("effectImage", "effectImage",
                reader),
            effectBackground1 = effectBackground1 ?: throw Util.missingProperty("effectBackground1",
                "effectBackground1", reader),
            effectBackground2 = effectBackground2 ?: throw Util.missingProperty("effectBackground2",
                "effectBackground2", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
        )
    }

    /**
     * Writes all twenty properties in the order and under the names that options lists, so the
     * output read back through fromJson finds every required key.
     */
    public override fun toJson(writer: JsonWriter, value_: PlayFriendEntity?) {
        // This adapter does not accept null itself. Callers that need to write a null entity must
        // wrap it with nullSafe, which handles null before delegating here.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("scenarioId")
        intAdapter.toJson(writer, value_.scenarioId)
        writer.name("actor")
        stringAdapter.toJson(writer, value_.actor)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("background1")
        stringAdapter.toJson(writer, value_.background1)
        writer.name("background2")
        stringAdapter.toJson(writer, value_.background2)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("gold")
        intAdapter.toJson(writer, value_.gold)
        writer.name("order")
        intAdapter.toJson(writer, value_.order)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("os")
        stringAdapter.toJson(writer, value_.os)
        writer.name("effectName")
        stringAdapter.toJson(writer, value_.effectName)
        writer.name("effectMessage")
        stringAdapter.toJson(writer, value_.effectMessage)
        writer.name("effectImage")
        stringAdapter.toJson(writer, value_.effectImage)
        writer.name("effectBackground1")
        stringAdapter.toJson(writer, value_.effectBackground1)
        writer.name("effectBackground2")
        stringAdapter.toJson(writer, value_.effectBackground2)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }
}
