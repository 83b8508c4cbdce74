/*
 * Converts Packet to and from JSON with Moshi. Reading puts each known key into a nullable local
 * and then builds the object, using a bit mask to record whether the defaulted "value" parameter
 * was supplied. When "value" is present the plain constructor is used; otherwise a reflectively
 * found constructor that takes the mask fills in the default. Writing emits all six fields in a
 * fixed order.
 */
package com.jalnelia.picka_english.data.protocol.model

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
     * The index order here is the case number that selectName returns below, so 0 is result and 5
     * is value; reordering the names breaks the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "seq", "ver",
        "cmd", "sub", "value")

    /**
     * One String adapter serves result, cmd and sub, and the Int adapter below serves both seq and
     * ver.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "result")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "seq")

    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(), "value")

    /**
     * Volatile so a constructor cached by one thread is seen by others; two threads on their first
     * call may both look it up.
     */
    @Volatile
    private var constructorRef: Constructor<Packet>? = null

    override fun fromJson(reader: JsonReader): Packet {
        var result: String? = null
        var seq: Int? = null
        var ver: Int? = null
        var cmd: String? = null
        var sub: String? = null
        var value: Map<String, Any>? = null
        // With all bits set, every defaulted parameter counts as missing; only bit 5 (0x20), for
        // value, is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped along with their values, so extra fields
                    // from the server are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null throws at once, while a key that never appears throws
                // missingProperty only when the object is built.
                0 -> result = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("result", "result", reader)
                1 -> seq = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seq", "seq",
                    reader)
                2 -> ver = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ver", "ver",
                    reader)
                3 -> cmd = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cmd", "cmd",
                    reader)
                4 -> sub = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sub", "sub",
                    reader)
                5 -> {
                    value = mapOfStringAnyAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("value__", "value", reader)
                    // Clears bit 5: -1 and ~0x20 gives 0xffffffdf, which is -33.
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // "value" was read, so no default is needed; otherwise the synthetic default-arguments constructor fills it in
        if (mask0 == 0xffffffdf.toInt()) {
            return Packet(
                result = result ?: throw Util.missingProperty("result", "result", reader),
                seq = seq ?: throw Util.missingProperty("seq", "seq", reader),
                ver = ver ?: throw Util.missingProperty("ver", "ver", reader),
                cmd = cmd ?: throw Util.missingProperty("cmd", "cmd", reader),
                sub = sub ?: throw Util.missingProperty("sub", "sub", reader),
                value = value as Map<String, Any>
            )
        } else {
            // The parameter list is the six fields, then the Int mask and a marker type; the
            // lookup only runs while nothing is cached.
            val localConstructor: Constructor<Packet> = this.constructorRef ?:
                    Packet::class.java.getDeclaredConstructor(String::class.java, Int::class.java,
                Int::class.java, String::class.java, String::class.java, Map::class.java,
                Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // value is null here, but bit 5 is still set in the mask, so the constructor puts in
            // emptyMap() instead.
            return localConstructor.newInstance(
                result ?: throw Util.missingProperty("result", "result", reader),
                seq ?: throw Util.missingProperty("seq", "seq", reader),
                ver ?: throw Util.missingProperty("ver", "ver", reader),
                cmd ?: throw Util.missingProperty("cmd", "cmd", reader),
                sub ?: throw Util.missingProperty("sub", "sub", reader),
                value,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Packet?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        stringAdapter.toJson(writer, value_.result)
        writer.name("seq")
        intAdapter.toJson(writer, value_.seq)
        writer.name("ver")
        intAdapter.toJson(writer, value_.ver)
        writer.name("cmd")
        stringAdapter.toJson(writer, value_.cmd)
        writer.name("sub")
        stringAdapter.toJson(writer, value_.sub)
        // value is always written, even when it is the empty default, so a round trip keeps all
        // six keys.
        writer.name("value")
        mapOfStringAnyAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Packet").append(')') }
}
