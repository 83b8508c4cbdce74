/*
 * Converts ShortsEmojiInfo to and from a JSON object in which key, scenario_id, name and
 * emoji_list are all required. fromJson gathers each value into a nullable local while walking the
 * object. After that, it throws for any key that never appeared and only then calls the
 * constructor. The emoji array is delegated to a list adapter built from Moshi's adapter for
 * ShortsEmoji. toJson writes the four keys in a fixed order.
 */
package com.jalnelia.picka.model.shorts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Shorts emoji 정보를 위한 JsonAdapter입니다.
 */
class ShortsEmojiInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShortsEmojiInfo>() {
    /**
     * Indexes 0 to 3 must line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("key", "scenario_id", "name", "emoji_list")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "key")

    /**
     * It is requested for the primitive int type, so scenario_id must read as a JSON number that
     * fits an Int.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "scenarioId")

    private val listOfShortsEmojiAdapter: JsonAdapter<List<ShortsEmojiInfo.ShortsEmoji>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ShortsEmojiInfo.ShortsEmoji::class.java),
            emptySet(),
            "emojiList"
        )

    override fun toString(): String = "GeneratedJsonAdapter(ShortsEmojiInfo)"

    override fun fromJson(reader: JsonReader): ShortsEmojiInfo {
        var key: String? = null
        var scenarioId: Int? = null
        var name: String? = null
        var emojiList: List<ShortsEmojiInfo.ShortsEmoji>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> scenarioId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scenarioId", "scenario_id", reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                3 -> emojiList = listOfShortsEmojiAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emojiList", "emoji_list", reader)
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, which is why skipName runs
                    // before the value is skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, an object carrying only key, scenario_id and name fails here on emoji_list,
        // and the order of keys in the input does not matter.
        return ShortsEmojiInfo(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            scenarioId = scenarioId ?: throw Util.missingProperty("scenarioId", "scenario_id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            emojiList = emojiList ?: throw Util.missingProperty("emojiList", "emoji_list", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ShortsEmojiInfo?) {
        // A null value throws instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key"); stringAdapter.toJson(writer, value.key)
        writer.name("scenario_id"); intAdapter.toJson(writer, value.scenarioId)
        writer.name("name"); stringAdapter.toJson(writer, value.name)
        writer.name("emoji_list"); listOfShortsEmojiAdapter.toJson(writer, value.emojiList)
        writer.endObject()
    }
}
