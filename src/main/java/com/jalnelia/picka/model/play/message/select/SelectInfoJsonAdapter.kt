/*
 * Converts SelectInfo to and from JSON objects with Moshi's streaming reader and writer. fromJson
 * matches each key to an index in the options table and decodes its value with a shared per-type
 * adapter. It hands the option_list array to a list adapter, so each element is parsed as an
 * Option. Since all seven properties are required and none has a default, construction needs no
 * mask or reflection. toJson writes the seven keys in a fixed order and nests each Option through
 * the same list adapter.
 */
package com.jalnelia.picka.model.play.message.select

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SelectInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<SelectInfo>() {

    /**
     * The branch numbers in fromJson are these positions, so the list and the branches must change
     * together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "ack_id",
            "scenario_id",
            "room_id",
            "max_time",
            "option_list",
            "timestamp",
            "payment",
        )

    /**
     * This one adapter handles both ack_id and payment; neither accepts a JSON null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "ackId")

    /**
     * This one adapter handles scenario_id, room_id and max_time.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "scenarioId",
        )

    /**
     * The type is built with Types because List<Option> loses its element type at runtime; Moshi
     * then looks up Option's adapter for each element.
     */
    private val listOfOptionAdapter: JsonAdapter<List<Option>> =
        moshi.adapter<List<Option>>(
            Types.newParameterizedType(
                List::class.java,
                Option::class.java,
            ),
            emptySet(),
            "optionList",
        )

    /**
     * timestamp needs the 64-bit adapter, while every other number here is an Int.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "timestamp")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("SelectInfo")
        append(')')
    }

    /**
     * Each field starts as null, and its presence is checked only after the closing brace has been
     * read, so keys may come in any order.
     */
    override fun fromJson(reader: JsonReader): SelectInfo {
        var ackId: String? = null
        var scenarioId: Int? = null
        var roomId: Int? = null
        var maxTime: Int? = null
        var optionList: List<Option>? = null
        var timestamp: Long? = null
        var paymentType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> ackId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "ackId",
                    "ack_id",
                    reader,
                )
                1 -> scenarioId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "scenarioId",
                    "scenario_id",
                    reader,
                )
                2 -> roomId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "roomId",
                    "room_id",
                    reader,
                )
                3 -> maxTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "maxTime",
                    "max_time",
                    reader,
                )
                // An empty array is accepted and gives an empty list; only a null list is
                // rejected.
                4 -> optionList = listOfOptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "optionList",
                    "option_list",
                    reader,
                )
                5 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "timestamp",
                    "timestamp",
                    reader,
                )
                6 -> paymentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "paymentType",
                    "payment",
                    reader,
                )

                -1 -> {
                    // Keys outside the table are skipped together with their values, so new fields
                    // the model doesn't know are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in parameter order, so the error names the first one; for
        // example, if room_id and payment are both absent, the exception reports room_id.
        return SelectInfo(
            ackId = ackId ?: throw Util.missingProperty("ackId", "ack_id", reader),
            scenarioId = scenarioId ?: throw Util.missingProperty("scenarioId", "scenario_id", reader),
            roomId = roomId ?: throw Util.missingProperty("roomId", "room_id", reader),
            maxTime = maxTime ?: throw Util.missingProperty("maxTime", "max_time", reader),
            optionList = optionList ?: throw Util.missingProperty(
                "optionList",
                "option_list",
                reader,
            ),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            paymentType = paymentType ?: throw Util.missingProperty("paymentType", "payment", reader),
        )
    }

    /**
     * A null SelectInfo is rejected; to write null, wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: SelectInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The keys are written in the order the properties are declared, whatever order they had
        // in the input.
        writer.beginObject()
        writer.name("ack_id")
        stringAdapter.toJson(writer, value_.ackId)
        writer.name("scenario_id")
        intAdapter.toJson(writer, value_.scenarioId)
        writer.name("room_id")
        intAdapter.toJson(writer, value_.roomId)
        writer.name("max_time")
        intAdapter.toJson(writer, value_.maxTime)
        writer.name("option_list")
        // Each Option is written through its own adapter, including its current selected value.
        listOfOptionAdapter.toJson(writer, value_.optionList)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("payment")
        stringAdapter.toJson(writer, value_.paymentType)
        writer.endObject()
    }
}
