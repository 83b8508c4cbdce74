/*
 * Converts Packet to and from a JSON object. Its fields result, seq, ver, cmd and sub are required
 * and non-null, while value may be left out. When value is present, fromJson calls the normal
 * constructor. When it is absent, fromJson calls Packet's default-argument constructor by
 * reflection and passes a bit mask, so that value becomes the declared empty map. The reflective
 * constructor is looked up once and cached. toJson always writes all six fields.
 */
package com.jalnelia.picka.model.system

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PacketJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Packet>() {
    /**
     * Positions here are the indexes fromJson switches on; "value" is 5, which matches bit 5 of
     * the mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "result", "seq", "ver", "cmd", "sub", "value"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "result")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "seq")

    /**
     * Entries are read with Moshi's adapter for Any, so numbers inside the map come back as
     * Double.
     */
    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "value")

    /**
     * Threads that race to fill this only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Packet>? = null

    override fun fromJson(reader: JsonReader): Packet {
        reader.beginObject()

        var result: String? = null
        var seq: Int? = null
        var ver: Int? = null
        var cmd: String? = null
        var sub: String? = null
        var value: Map<String, Any>? = null
        // Bit 5 is cleared once "value" was read; a set bit makes the constructor use its default
        var mask: Int = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> result = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
                1 -> seq = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seq", "seq", reader)
                2 -> ver = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ver", "ver", reader)
                3 -> cmd = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cmd", "cmd", reader)
                4 -> sub = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sub", "sub", reader)
                5 -> {
                    value = mapOfStringAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                    // -33 is all ones except bit 5 (value 32), so -1 and -33 gives -33.
                    mask = mask and (-33)
                }
            }
        }

        reader.endObject()

        // A mask of exactly -33 means value was read, so no default is needed and the plain
        // constructor runs.
        if (mask == -33) {
            @Suppress("UNCHECKED_CAST")
            return Packet(
                result = result ?: throw Util.missingProperty("result", "result", reader),
                seq = seq ?: throw Util.missingProperty("seq", "seq", reader),
                ver = ver ?: throw Util.missingProperty("ver", "ver", reader),
                cmd = cmd ?: throw Util.missingProperty("cmd", "cmd", reader),
                sub = sub ?: throw Util.missingProperty("sub", "sub", reader),
                value = value as Map<String, Any>
            )
        }

        // The lookup matches Packet's default-argument constructor, which takes the six fields, an
        // int mask and a marker parameter.
        val constructor = constructorRef ?: Packet::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaPrimitiveType!!,
            Int::class.javaPrimitiveType!!,
            String::class.java,
            String::class.java,
            Map::class.java,
            Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }

        // With mask still -1, bit 5 is set, so the constructor ignores the null in slot 5 and uses
        // the empty-map default; slot 7 is the marker argument, passed as null.
        val args = arrayOfNulls<Any>(8).apply {
            this[0] = result ?: throw Util.missingProperty("result", "result", reader)
            this[1] = seq ?: throw Util.missingProperty("seq", "seq", reader)
            this[2] = ver ?: throw Util.missingProperty("ver", "ver", reader)
            this[3] = cmd ?: throw Util.missingProperty("cmd", "cmd", reader)
            this[4] = sub ?: throw Util.missingProperty("sub", "sub", reader)
            this[5] = value
            this[6] = mask
            this[7] = null
        }

        // newInstance wraps any exception thrown inside the constructor in an
        // InvocationTargetException.
        return constructor.newInstance(*args)
    }

    override fun toJson(writer: JsonWriter, value: Packet?) {
        // Null packets are refused rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("result")
        stringAdapter.toJson(writer, value.result)
        writer.name("seq")
        intAdapter.toJson(writer, value.seq)
        writer.name("ver")
        intAdapter.toJson(writer, value.ver)
        writer.name("cmd")
        stringAdapter.toJson(writer, value.cmd)
        writer.name("sub")
        stringAdapter.toJson(writer, value.sub)
        writer.name("value")
        mapOfStringAnyAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Packet").append(')')
    }
}
