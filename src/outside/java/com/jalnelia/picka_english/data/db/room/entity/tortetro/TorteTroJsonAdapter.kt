/*
 * Converts TorteTro objects to and from JSON by hand, one field at a time, through Moshi. Reading
 * walks the object's names and sends each known name, by its index in options, to an adapter for
 * its type. Unknown names are skipped. A bit mask records which optional fields appeared. When
 * every optional field was present, the plain constructor is called; otherwise a default-argument
 * constructor, found by reflection, takes the mask so that absent fields get their declared
 * defaults. Writing emits all seven fields in a fixed order.
 */
package com.jalnelia.picka_english.data.db.room.entity.tortetro

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class TorteTroJsonAdapter(moshi: Moshi) : JsonAdapter<TorteTro>() {
    /**
     * Holds the reflective constructor, looked up on the first read that lacks an optional field
     * and reused afterwards; Volatile makes the stored reference visible to other threads.
     */
    @Volatile
    private lateinit var constructorRef: Constructor<TorteTro>

    /**
     * The order of these names fixes the indexes that selectName returns, and the when branches in
     * fromJson depend on them, so reordering means changing the branches and mask bits to match.
     */
    private val options = JsonReader.Options.of(
        "id",
        "title",
        "isEmpty",
        "scenarioId",
        "scenarioTitle",
        "image",
        "roleName",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Boolean::class.javaObjectType selects the boxed type, so a JSON null reads as null instead
     * of failing as a primitive would.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isEmpty")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "scenarioId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "scenarioTitle")

    override fun fromJson(reader: JsonReader): TorteTro {
        // Every local starts as null so that a missing field can be told apart from one that was
        // given; id and title are checked only after the loop.
        var _id: Int? = null
        var _title: String? = null
        var _isEmpty: Boolean? = null
        var _scenarioId: Int? = null

        var _scenarioTitle: String? = null
        var _image: String? = null
        var _roleName: String? = null

        // Each bit cleared here marks an optional property that was present in the JSON
        var mask: Int = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for names not in options; both the name and its value
                    // are skipped, so unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for a required field throws unexpectedNull at once, while an absent
                // one is caught after the loop by missingProperty.
                0 -> _id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> _title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)

                2 -> {
                    _isEmpty = nullableBooleanAdapter.fromJson(reader)
                    // Clears bit 2, the isEmpty position; an explicit JSON null still counts as
                    // present, so isEmpty becomes null rather than its default of true.
                    mask = mask and 0b0000100.inv()
                }
                3 -> {
                    _scenarioId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0b0001000.inv()
                }

                4 -> {
                    _scenarioTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0b0010000.inv()
                }

                5 -> {
                    _image = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0b0100000.inv()
                }

                6 -> {
                    _roleName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0b1000000.inv()
                }

                else -> {}
            }
        }

        reader.endObject()
        // When all five optional bits are cleared and bits 0, 1 and 7 upward are still set, mask
        // equals the inverse of 0b1111100, so every value came from the JSON and the plain
        // constructor is enough.
        if (mask == 0b1111100.inv()) {

            return TorteTro(
                id = _id ?: throw Util.missingProperty("id", "id", reader),
                title = _title ?: throw Util.missingProperty("title", "title", reader),
                isEmpty = _isEmpty,
                scenarioId = _scenarioId,

                scenarioTitle = _scenarioTitle,
                image = _image,
                roleName = _roleName
            )
        }

        // Reached only when at least one optional field was absent; the signature lists the seven
        // properties, then an Int for the mask and the marker parameter.
        if (!::constructorRef.isInitialized) {
            constructorRef = TorteTro::class.java.getDeclaredConstructor(
                Int::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
        }
        // Each set bit in mask makes the constructor use that parameter's default. Example: JSON
        // with only id, title and image clears bit 5 alone, so isEmpty becomes true and
        // scenarioId, scenarioTitle and roleName become null.
        return constructorRef.newInstance(
            _id ?: throw Util.missingProperty("id", "id", reader),
            _title ?: throw Util.missingProperty("title", "title", reader),
            _isEmpty,
            _scenarioId,

            _scenarioTitle,
            _image,
            _roleName,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, book: TorteTro?) {
        // A null value throws instead of writing JSON null; callers that need nulls wrap the
        // adapter with nullSafe.
        if (book == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, book.id)
        writer.name("title")
        stringAdapter.toJson(writer, book.title)

        // Nullable fields go to the writer even when null, and the fields are written in the same
        // order as in options.
        writer.name("isEmpty")
        nullableBooleanAdapter.toJson(writer, book.isEmpty)

        writer.name("scenarioId")
        nullableIntAdapter.toJson(writer, book.scenarioId)

        writer.name("scenarioTitle")
        nullableStringAdapter.toJson(writer, book.scenarioTitle)

        writer.name("image")
        nullableStringAdapter.toJson(writer, book.image)

        writer.name("roleName")
        nullableStringAdapter.toJson(writer, book.roleName)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "TorteTro" + ")"
    }
}
