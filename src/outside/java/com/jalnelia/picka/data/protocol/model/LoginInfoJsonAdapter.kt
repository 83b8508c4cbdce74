/*
 * Reads and writes LoginInfo as a JSON object for Moshi, using one shared String adapter for every
 * field in both directions. toJson writes all eight keys in a fixed order. fromJson accepts keys
 * in any order and skips unknown ones. It builds LoginInfo only after the whole object is read,
 * and throws if any field is null or missing.
 */
package com.jalnelia.picka.data.protocol.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<LoginInfo>() {

    /**
     * Key order here fixes the index selectName returns, so it must match the 0 to 7 branches in
     * fromJson; reordering one without the other assigns values to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("user_id", "user_token", "vendor", "vendor_token", "email", "name", "os", "store")

    /**
     * One String adapter, with no qualifier annotations, is reused for all eight fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")

    override fun toString(): String =
        StringBuilder(31).append("GeneratedJsonAdapter(").append("LoginInfo").append(')').toString()

    override fun toJson(writer: JsonWriter, value: LoginInfo?) {
        // Null is never written as JSON null here, so nullable call sites need the nullSafe()
        // wrapper the message names.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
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

    override fun fromJson(reader: JsonReader): LoginInfo {
        reader.beginObject()
        // Each field starts null so that, after the loop, a null still left means its key never
        // appeared.
        var userId: String? = null
        var userToken: String? = null
        var vendor: String? = null
        var vendorToken: String? = null
        var email: String? = null
        var name: String? = null
        var os: String? = null
        var store: String? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key; a key seen
            // twice keeps its later value.
            when (reader.selectName(options)) {
                // A key present with a JSON null value fails at once through unexpectedNull,
                // naming both the property and its JSON key.
                0 -> userId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userId", "user_id", reader)
                1 -> userToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userToken", "user_token", reader)
                2 -> vendor = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vendor", "vendor", reader)
                3 -> vendorToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vendorToken", "vendor_token", reader)
                4 -> email = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("email", "email", reader)
                5 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                6 -> os = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("os", "os", reader)
                7 -> store = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("store", "store", reader)
                -1 -> {
                    // Unknown name: skip both the name and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before any missing key is reported, so every key has been read by
        // then.
        reader.endObject()
        // For example, an object lacking vendor_token throws missingProperty for vendorToken even
        // when the other seven keys are present.
        return LoginInfo(
            userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
            userToken = userToken ?: throw Util.missingProperty("userToken", "user_token", reader),
            vendor = vendor ?: throw Util.missingProperty("vendor", "vendor", reader),
            vendorToken = vendorToken ?: throw Util.missingProperty("vendorToken", "vendor_token", reader),
            email = email ?: throw Util.missingProperty("email", "email", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            os = os ?: throw Util.missingProperty("os", "os", reader),
            store = store ?: throw Util.missingProperty("store", "store", reader)
        )
    }
}
