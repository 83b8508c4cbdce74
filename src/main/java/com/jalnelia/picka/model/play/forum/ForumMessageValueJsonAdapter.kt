/*
 * Reads and writes ForumMessageValue as a JSON object for Moshi. All three fields are nullable, so
 * fromJson never throws over a missing or null key. Each matched key is decoded by its own
 * adapter, unknown keys are skipped, and any field not seen stays null. The nested say_info and
 * select_info objects go to adapters supplied by the Moshi instance, so their shape rules live in
 * those adapters.
 */
package com.jalnelia.picka.model.play.forum

import com.jalnelia.picka.model.play.message.select.SelectInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ForumMessageValueJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ForumMessageValue>() {
    /**
     * The order here must match the 0, 1 and 2 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nickname", "say_info", "select_info")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "nickname")

    private val nullableSayInfoAdapter: JsonAdapter<SayInfo?> = moshi.adapter(SayInfo::class.java, emptySet(), "sayInfo")

    private val nullableSelectInfoAdapter: JsonAdapter<SelectInfo?> = moshi.adapter(SelectInfo::class.java, emptySet(), "selectInfo")

    override fun fromJson(reader: JsonReader): ForumMessageValue {
        var nickname: String? = null
        var sayInfo: SayInfo? = null
        var selectInfo: SelectInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 for any unrecognized key,
            // which goes to the skip branch.
            when (reader.selectName(options)) {
                0 -> nickname = nullableStringAdapter.fromJson(reader)
                1 -> sayInfo = nullableSayInfoAdapter.fromJson(reader)
                // The SelectInfo adapter consumes the whole nested value, including a JSON null,
                // which leaves selectInfo null.
                2 -> selectInfo = nullableSelectInfoAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // A repeated key overwrites the earlier value, so {"nickname":"a","nickname":"b"} yields
        // the nickname b.
        reader.endObject()
        return ForumMessageValue(
            nickname = nickname,
            sayInfo = sayInfo,
            selectInfo = selectInfo
        )
    }

    /**
     * Callers holding a possibly null value must wrap this adapter with nullSafe, since null input
     * throws.
     */
    override fun toJson(writer: JsonWriter, value_: ForumMessageValue?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nickname")
        nullableStringAdapter.toJson(writer, value_.nickname)
        writer.name("say_info")
        nullableSayInfoAdapter.toJson(writer, value_.sayInfo)
        writer.name("select_info")
        nullableSelectInfoAdapter.toJson(writer, value_.selectInfo)
        writer.endObject()
    }

    /**
     * The capacity of 39 is 21 + 17 + 1, the exact length of the label.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ForumMessageValue").append(')')
    }
}
