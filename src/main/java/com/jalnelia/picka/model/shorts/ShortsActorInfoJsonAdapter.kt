/*
 * Reads and writes ShortsActorInfo as a JSON object with the keys who, name and profile_image_url.
 * fromJson first collects each value into a nullable local while walking the object. It builds the
 * instance only after the closing brace, so a missing required key is reported once the whole
 * object has been read. toJson writes the three keys in a fixed order, whatever order the input
 * had.
 */
package com.jalnelia.picka.model.shorts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ShortsActorInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShortsActorInfo>() {
    /**
     * Each position here is the index that selectName returns in fromJson, so reordering these
     * names means reordering the when branches too.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("who", "name", "profile_image_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "who")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "profileImageUrl")

    override fun toString(): String = "GeneratedJsonAdapter(ShortsActorInfo)"

    override fun fromJson(reader: JsonReader): ShortsActorInfo {
        var who: String? = null
        var name: String? = null
        var profileImageUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for who or name throws, and a repeated key overwrites the
                // earlier value.
                0 -> who = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("who", "who", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> profileImageUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming an unmatched name, so both the name
                    // and its value are skipped; an extra "age": 3, for example, is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"who":"a","name":"b"} yields profileImageUrl null, while leaving out name
        // throws a missing-property error.
        return ShortsActorInfo(
            who = who ?: throw Util.missingProperty("who", "who", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            profileImageUrl = profileImageUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: ShortsActorInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("who"); stringAdapter.toJson(writer, value.who)
        writer.name("name"); stringAdapter.toJson(writer, value.name)
        writer.name("profile_image_url"); nullableStringAdapter.toJson(writer, value.profileImageUrl)
        writer.endObject()
    }
}
