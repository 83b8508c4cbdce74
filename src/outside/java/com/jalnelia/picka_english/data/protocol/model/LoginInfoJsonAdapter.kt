/*
 * Converts between LoginInfo and a JSON object of eight string fields, mapping snake_case keys
 * such as user_id to properties such as userId. fromJson accepts keys in any order, matches each
 * against the options table by index, keeps the values in locals, and builds LoginInfo once the
 * object closes. toJson writes the same eight keys in a fixed order. Both directions share one
 * String adapter taken from the Moshi instance passed in, and any null or absent field ends the
 * read with an exception rather than a default.
 */
package com.jalnelia.picka_english.data.protocol.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class LoginInfoJsonAdapter(moshi: Moshi) : JsonAdapter<LoginInfo>() {
    /**
     * The position of each name is the index that selectName returns, 0 to 7, so reordering this
     * list means renumbering the branches in fromJson.
     */
    private val options = JsonReader.Options.of(
        "user_id", "user_token", "vendor", "vendor_token",
        "email", "name", "os", "store"
    )
    /**
     * The one String adapter decodes and encodes all eight fields.
     */
    private val stringAdapter = moshi.adapter(String::class.java, emptySet(), "userId")

    override fun fromJson(reader: JsonReader): LoginInfo {
        // Each local stays null until its key is read, so a null left after the loop means the key
        // never appeared.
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
            // -1 means an unlisted key, for example "extra": 5, whose name and value are both
            // skipped; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected here, while a key that never appeared is
                    // caught later when LoginInfo is built.
                    userId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "user_id", reader)
                }
                1 -> {
                    userToken = stringAdapter.fromJson(reader) ?: throw unexpectedNull("userToken", "user_token", reader)
                }
                2 -> {
                    vendor = stringAdapter.fromJson(reader) ?: throw unexpectedNull("vendor", "vendor", reader)
                }
                3 -> {
                    vendorToken = stringAdapter.fromJson(reader) ?: throw unexpectedNull("vendorToken", "vendor_token", reader)
                }
                4 -> {
                    email = stringAdapter.fromJson(reader) ?: throw unexpectedNull("email", "email", reader)
                }
                5 -> {
                    name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                }
                6 -> {
                    os = stringAdapter.fromJson(reader) ?: throw unexpectedNull("os", "os", reader)
                }
                7 -> {
                    store = stringAdapter.fromJson(reader) ?: throw unexpectedNull("store", "store", reader)
                }
            }
        }
        reader.endObject()
        // For example, an object without "store" reaches this point with store still null and
        // throws missingProperty for store.
        return LoginInfo(
            userId = userId ?: throw missingProperty("userId", "user_id", reader),
            userToken = userToken ?: throw missingProperty("userToken", "user_token", reader),
            vendor = vendor ?: throw missingProperty("vendor", "vendor", reader),
            vendorToken = vendorToken ?: throw missingProperty("vendorToken", "vendor_token", reader),
            email = email ?: throw missingProperty("email", "email", reader),
            name = name ?: throw missingProperty("name", "name", reader),
            os = os ?: throw missingProperty("os", "os", reader),
            store = store ?: throw missingProperty("store", "store", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LoginInfo?) {
        // Nulls are refused; a caller that needs them must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options.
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
     * The 31 is only the starting capacity of the builder.
     */
    override fun toString(): String {
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("LoginInfo").append(')')
        }
    }
}
