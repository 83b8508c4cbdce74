/*
 * Converts TorteTroPlayMessage objects to and from a JSON object with eleven keys, using Moshi's
 * streaming reader and writer. The constructor gets one Moshi adapter per value type. fromJson
 * matches each key against a fixed options table by index, stores values in locals, and builds the
 * message only after the whole object has been read. toJson writes the same eleven keys in the
 * table's order. Only id may be null or absent; every other property must be present and non-null,
 * or reading fails.
 */
package com.jalnelia.picka_english.data.db.room.entity.tortetro

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes TorteTroPlayMessage as one JSON object, mapping every property to a key of
 * the same name.
 */
class TorteTroPlayMessageJsonAdapter(moshi: Moshi) :

    JsonAdapter<TorteTroPlayMessage>() {



    /**
     * Order matters: selectName returns the position of the matching key here, so "type" gives 4,
     * and the when branches in fromJson rely on these indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "ackId",

            "scenarioId", "stageId", "type", "roomId", "who", "bodyType", "body", "timestamp",

            "bookId")



    /**
     * Boxed Int type, so a JSON null for id is accepted and returned as null instead of being
     * rejected.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,

            emptySet(), "id")



    /**
     * One adapter serves every String property (ackId, stageId, who, body), even though the name
     * passed is only the first field that uses it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),

            "ackId")



    /**
     * Shared by all non-null Int properties; a JSON null read through it yields null, which
     * fromJson turns into an unexpectedNull error.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),

            "scenarioId")



    /**
     * Used only for timestamp, the one Long property.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),

            "timestamp")



    /**
     * 43 is the exact length of "GeneratedJsonAdapter(TorteTroPlayMessage)": 21 + 21 + 1.
     */
    override fun toString(): String = buildString(43) {

        append("GeneratedJsonAdapter(").append("TorteTroPlayMessage").append(')')

    }



    /**
     * Every local starts as null so that, after the loop, a key that never appeared can be told
     * from one that did; a repeated key simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): TorteTroPlayMessage {

        var id: Int? = null

        return reader.run {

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



            beginObject()

            while (hasNext()) {

                when (selectName(options)) {

                    // id is the only property kept when null, and it also stays null if the key is
                    // absent.
                    0 -> id = nullableIntAdapter.fromJson(this)



                    1 -> {

                        // An explicit null fails here with unexpectedNull, naming the property and
                        // JSON path; this differs from the missingProperty error raised later for
                        // an absent key.
                        ackId = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("ackId",

                                "ackId", this)

                    }



                    2 -> {

                        scenarioId = intAdapter.fromJson(this) ?: throw

                                Util.unexpectedNull("scenarioId", "scenarioId", this)

                    }



                    3 -> {

                        stageId = stringAdapter.fromJson(this) ?: throw

                                Util.unexpectedNull("stageId", "stageId", this)

                    }



                    4 -> {

                        type = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("type",

                                "type", this)

                    }



                    5 -> {

                        roomId = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("roomId",

                                "roomId", this)

                    }



                    6 -> {

                        who = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("who",

                                "who", this)

                    }



                    7 -> bodyType = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("bodyType",

                            "bodyType", this)



                    8 -> {

                        body = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("body",

                                "body", this)

                    }



                    9 -> {

                        timestamp = longAdapter.fromJson(this) ?: throw

                                Util.unexpectedNull("timestamp", "timestamp", this)

                    }



                    10 -> {

                        bookId = intAdapter.fromJson(this) ?: throw Util.unexpectedNull("bookId",

                                "bookId", this)

                    }



                    -1 -> {

                        // Unknown name, skip it.

                        skipName()

                        // Skipping both the name and its value keeps the reader on the next key,
                        // so {"extra":[1,2]} is discarded whole.
                        skipValue()

                    }

                }

            }

            // hasNext returned false, so the reader is at the closing brace; consuming it finishes
            // the object before the message is built.
            endObject()

            // Any property other than id that is still null here never appeared in the input, and
            // missingProperty reports it; an object lacking only "bookId" fails even if every
            // other key is valid.
            TorteTroPlayMessage(id = id,

                    ackId = ackId ?: throw Util.missingProperty("ackId", "ackId", this),

                    scenarioId = scenarioId ?: throw Util.missingProperty("scenarioId",

                            "scenarioId", this),

                    stageId = stageId ?: throw Util.missingProperty("stageId", "stageId", this),

                    type = type ?: throw Util.missingProperty("type", "type", this),

                    roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", this),

                    who = who ?: throw Util.missingProperty("who", "who", this),

                    bodyType = bodyType ?: throw Util.missingProperty("bodyType", "bodyType",

                            this),

                    body = body ?: throw Util.missingProperty("body", "body", this),

                    timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp",

                            this),

                    bookId = bookId ?: throw Util.missingProperty("bookId", "bookId", this))



        }

    }



    override fun toJson(writer: JsonWriter, message: TorteTroPlayMessage?) {

        // A null message is rejected outright; callers who need null output must wrap the adapter
        // with nullSafe, as the message says.
        message ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.run {

            // Keys are written in the same order as the options table, and id goes through the
            // nullable adapter so a null id is passed to the writer as null.
            beginObject()

            name("id")

            nullableIntAdapter.toJson(this, message.id)

            name("ackId")

            stringAdapter.toJson(this, message.ackId)

            name("scenarioId")

            intAdapter.toJson(this, message.scenarioId)

            name("stageId")

            stringAdapter.toJson(this, message.stageId)

            name("type")

            intAdapter.toJson(this, message.type)

            name("roomId")

            intAdapter.toJson(this, message.roomId)

            name("who")

            stringAdapter.toJson(this, message.who)

            name("bodyType")

            intAdapter.toJson(this, message.bodyType)

            name("body")

            stringAdapter.toJson(this, message.body)

            name("timestamp")

            longAdapter.toJson(this, message.timestamp)

            name("bookId")

            intAdapter.toJson(this, message.bookId)

            endObject()

        }

    }

}
