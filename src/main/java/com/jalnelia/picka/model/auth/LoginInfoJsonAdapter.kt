/*
 * Converts LoginInfo to and from a JSON object, reading and writing every field through one shared
 * String adapter. fromJson matches each key to an index in a fixed option list and keeps values in
 * nullable locals. It builds the object only after the whole JSON object is consumed, so key order
 * in the input does not matter. toJson writes the eight keys in the option-list order.
 */
package com.jalnelia.picka.model.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginInfoJsonAdapter(moshi: Moshi) : JsonAdapter<LoginInfo>() {
    /**
     * The key order here fixes the indexes in fromJson's when branches, so the two must change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_id", "user_token", "vendor", "vendor_token", "email", "name", "os", "store")

    /**
     * Reused for all eight fields; fromJson catches the null it returns for a JSON null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")

    override fun fromJson(reader: JsonReader): LoginInfo {
        var userId: String? = null
        var userToken: String? = null
        var vendor: String? = null
        var vendorToken: String? = null
        var email: String? = null
        var name: String? = null
        var os: String? = null
        var store: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 if unknown, e.g. "vendor_token"
            // gives 3. A JSON null throws at once, and a repeated key overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
                1 -> userToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userToken", "user_token", reader)
                2 -> vendor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vendor", "vendor", reader)
                3 -> vendorToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vendorToken", "vendor_token", reader)
                4 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                5 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                6 -> os = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("os", "os", reader)
                7 -> store = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("store", "store", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A local still null here means its key never appeared, and the error names both the
        // Kotlin and JSON names.
        return LoginInfo(
            userId ?: throw Util.missingProperty("userId", "user_id", reader),
            userToken ?: throw Util.missingProperty("userToken", "user_token", reader),
            vendor ?: throw Util.missingProperty("vendor", "vendor", reader),
            vendorToken ?: throw Util.missingProperty("vendorToken", "vendor_token", reader),
            email ?: throw Util.missingProperty("email", "email", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            os ?: throw Util.missingProperty("os", "os", reader),
            store ?: throw Util.missingProperty("store", "store", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LoginInfo?) {
        // A null value is rejected, and the message points to the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        stringAdapter.toJson(writer, value.userId)
        writer.name("user_token")
        stringAdapter.toJson(writer, value.userToken)
        writer.name("vendor")
        stringAdapter.toJson(writer, value.vendor)
        writer.name("vendor_token")
        stringAdapter.toJson(writer, value.vendorToken)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("os")
        stringAdapter.toJson(writer, value.os)
        writer.name("store")
        stringAdapter.toJson(writer, value.store)
        writer.endObject()
    }

    /**
     * Capacity 31 is the exact text length: 21 for "GeneratedJsonAdapter(", 9 for LoginInfo and 1
     * for ")".
     */
    override fun toString(): String =
        buildString(31) {
            append("GeneratedJsonAdapter(").append("LoginInfo").append(')')
        }
}
