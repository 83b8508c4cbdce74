/*
 * Converts Option to and from JSON objects with Moshi's streaming reader and writer. fromJson
 * matches each key to an index in the options table, decodes its value with one of the shared
 * per-type adapters, and records in a bit mask whether "selected" was seen. It then builds Option
 * with the plain constructor, or, when "selected" was absent, with the Kotlin defaults constructor
 * found by reflection and cached in constructorRef. toJson writes all six keys in a fixed order.
 * Any required field that is missing or explicitly null makes fromJson throw the exception Util
 * builds.
 */
package com.jalnelia.picka.model.play.message.select

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OptionJsonAdapter(moshi: Moshi) :
    JsonAdapter<Option>() {

    @Volatile
    private var constructorRef: Constructor<Option>? = null

    /**
     * selectName returns a key's position in this list, and the when branches in fromJson use
     * those positions, so adding or reordering keys here means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "value",
            "image",
            "gold",
            "is_free",
            "selected",
        )

    /**
     * This one adapter decodes both id and gold; the last argument only names the property being
     * looked up.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "id",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "value")

    /**
     * Unlike stringAdapter, this adapter lets a JSON null through, which is why image is the only
     * field read without a null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "image")

    /**
     * This one adapter decodes both is_free and selected.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "isFree")

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Option")
        append(')')
    }

    /**
     * Each field starts as null, so a key that never appears can be told apart from one that was
     * present, and the check happens only after the whole object has been read.
     */
    override fun fromJson(reader: JsonReader): Option {
        var id: Int? = null
        var value_: String? = null
        var image: String? = null
        var gold: Int? = null
        var isFree: Boolean? = null
        // It starts at false to match the constructor default; when the key is absent, the
        // defaults constructor supplies false anyway.
        var selected: Boolean? = false
        // Bit 0x20 stays set while "selected" is absent, so its default value is used
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1. A key that appears twice is decoded again, and the later
            // value replaces the earlier one.
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader,
                )
                1 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "value__",
                    "value",
                    reader,
                )
                // An absent key and an explicit null both leave image as null.
                2 -> image = nullableStringAdapter.fromJson(reader)
                3 -> gold = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "gold",
                    "gold",
                    reader,
                )
                4 -> isFree = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isFree",
                    "is_free",
                    reader,
                )
                5 -> {
                    selected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "selected",
                        "selected",
                        reader,
                    )
                    // 0x20 is bit 5, the sixth parameter, selected; clearing it turns -1 into
                    // exactly 0x20.inv(), which is the value tested after the loop.
                    mask0 = mask0 and 0x20.inv()
                }

                -1 -> {
                    // The name and then its value are skipped, so extra keys in the payload don't
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0x20.inv() only when branch 5 ran, so selected is known and non-null,
        // the cast cannot fail, and no reflection is needed.
        if (mask0 == 0x20.inv()) {
            return Option(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                value = value_ ?: throw Util.missingProperty("value__", "value", reader),
                image = image,
                gold = gold ?: throw Util.missingProperty("gold", "gold", reader),
                isFree = isFree ?: throw Util.missingProperty("isFree", "is_free", reader),
                selected = selected as Boolean,
            )
        } else {
            // The synthetic defaults constructor fills in the parameters whose mask bits are set
            val localConstructor: Constructor<Option> = this.constructorRef
                ?: Option::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The mask still has bit 0x20 set, so the constructor puts false in selected and
            // ignores the value passed for it; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                value_ ?: throw Util.missingProperty("value__", "value", reader),
                image,
                gold ?: throw Util.missingProperty("gold", "gold", reader),
                isFree ?: throw Util.missingProperty("isFree", "is_free", reader),
                selected,
                mask0,
                null,
            )
        }
    }

    /**
     * A null Option is rejected, and callers that need to write null must wrap this adapter with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: Option?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // image always goes through the nullable adapter, so a null image is handed to the writer
        // as a JSON null instead of being dropped here.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("gold")
        intAdapter.toJson(writer, value_.gold)
        writer.name("is_free")
        booleanAdapter.toJson(writer, value_.isFree)
        writer.name("selected")
        // selected is a var, so the value written is whatever it holds when toJson runs, which may
        // differ from the value parsed.
        booleanAdapter.toJson(writer, value_.selected)
        writer.endObject()
    }
}
