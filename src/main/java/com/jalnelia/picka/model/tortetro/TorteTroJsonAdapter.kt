/*
 * Turns a JSON object into a TorteTro and back. fromJson matches each key against options, reads
 * its value through a delegate adapter chosen by type, and clears a bit in mask0 for each optional
 * key it sees. If all five optional keys appeared, it calls the plain constructor. Otherwise it
 * passes mask0 to the defaults constructor, found by reflection and cached in constructorRef, so
 * that absent properties take their defaults. toJson writes all seven keys in options order.
 */
package com.jalnelia.picka.model.tortetro

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes TorteTro. id and title are required and non-null. The other five properties
 * may be absent, and an absent one takes the class default rather than null.
 */
class TorteTroJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TorteTro>() {
    @Volatile
    private var constructorRef: Constructor<TorteTro>? = null

    /**
     * The index that selectName returns follows this order, so index 2 pairs with mask bit 0x4, on
     * up to index 6 with bit 0x40.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "isEmpty",
        "scenarioId",
        "scenarioTitle",
        "image",
        "roleName"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "title"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(),
        "isEmpty"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "scenarioId"
    )

    /**
     * Shared by scenarioTitle, image and roleName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "scenarioTitle"
    )

    override fun fromJson(reader: JsonReader): TorteTro? {
        // Bits stay set for optional properties that were absent, so their defaults apply
        var mask0 = -1
        // A null id or title after the loop means its key never appeared.
        var idResult: Int? = null
        var titleResult: String? = null
        var isEmptyResult: Boolean? = null
        var scenarioIdResult: Int? = null
        var scenarioTitleResult: String? = null
        var imageResult: String? = null
        var roleNameResult: String? = null

        reader.beginObject()
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unknown name unread, so the name and its whole value
                    // are both skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value, and an explicit null for id or
                // title fails here at once.
                0 -> idResult = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> titleResult = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> {
                    isEmptyResult = nullableBooleanAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit JSON
                    // null is kept instead of the default.
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    scenarioIdResult = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    scenarioTitleResult = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    imageResult = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    roleNameResult = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                else -> {}
            }
        }
        
        reader.endObject()

        // -125 is -1 with bits 0x4 through 0x40 (124 in all) cleared, so this branch runs only
        // when every optional key was present.
        if (mask0 == -125) {
            val tmpId = idResult ?: throw Util.missingProperty("id", "id", reader)
            val tmpTitle = titleResult ?: throw Util.missingProperty("title", "title", reader)

            return TorteTro(
                id = tmpId,
                title = tmpTitle,
                isEmpty = isEmptyResult,
                scenarioId = scenarioIdResult,
                scenarioTitle = scenarioTitleResult,
                image = imageResult,
                roleName = roleNameResult
            )
        }

        // Defaults constructor: the properties, the mask and the marker
        val localConstructor: Constructor<TorteTro> = this.constructorRef
            ?: TorteTro::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        val tmpId = idResult ?: throw Util.missingProperty("id", "id", reader)
        val tmpTitle = titleResult ?: throw Util.missingProperty("title", "title", reader)

        // Example: {"id":1,"title":"t","image":null} leaves mask0 at -1 and not 0x20, which is
        // -33, so isEmpty, scenarioId, scenarioTitle and roleName take their defaults while image
        // is null.
        return localConstructor.newInstance(
            tmpId,
            tmpTitle,
            isEmptyResult,
            scenarioIdResult,
            scenarioTitleResult,
            imageResult,
            roleNameResult,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: TorteTro?) {
        // A null value is rejected instead of written; wrapping this adapter with nullSafe()
        // handles null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("isEmpty")
        nullableBooleanAdapter.toJson(writer, value_.isEmpty)
        writer.name("scenarioId")
        nullableIntAdapter.toJson(writer, value_.scenarioId)
        writer.name("scenarioTitle")
        nullableStringAdapter.toJson(writer, value_.scenarioTitle)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("roleName")
        nullableStringAdapter.toJson(writer, value_.roleName)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(32).append("GeneratedJsonAdapter(").append("TorteTro").append(')').toString()
    }
}
