/*
 * Converts AppLinks to and from a JSON object with Moshi. Reading walks the object's keys and
 * matches each against a fixed name table. It stores the string for each matched key and clears
 * that field's bit in a mask. After the object closes, the mask decides between the plain
 * constructor and the Kotlin defaults constructor, which fills unseen fields with empty strings.
 * The defaults constructor is looked up by reflection once, then cached in a volatile field shared
 * across calls. Writing always emits all nine keys, in the same order as the name table.
 */
package com.jalnelia.picka.model.notice

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppLinksJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AppLinks>() {
    /**
     * Each name's position here is the index that selectName returns, so this order must stay in
     * step with the numbered branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("maintenance_message", "privacy_policy", "terms",
        "faq", "app_download", "notice", "event", "review_feedback", "shorts_terms")

    /**
     * A single String adapter with no qualifier annotations serves all nine fields, since they
     * share the same type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "maintenanceMessage")

    @Volatile
    private var constructorRef: Constructor<AppLinks>? = null

    /**
     * A key given as JSON null throws through unexpectedNull. An absent key leaves its local null
     * and its mask bit set, so its default applies. If a key appears twice, the later value
     * replaces the earlier one and the mask is unchanged.
     */
    override fun fromJson(reader: JsonReader): AppLinks {
        var maintenanceMessage: String? = null
        var privacyPolicy: String? = null
        var terms: String? = null
        var faq: String? = null
        var appDownload: String? = null
        var notice: String? = null
        var event: String? = null
        var reviewFeedback: String? = null
        var shortsTerms: String? = null
        // Starts with every bit set; bit n stays set until the nth field is read, which is the
        // layout the Kotlin defaults constructor reads, where a set bit means use the default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key outside the options table, so extra keys sent by
            // the server are ignored rather than failing the parse.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    maintenanceMessage = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("maintenanceMessage",
                                "maintenance_message", reader)
                    // $mask = $mask and (1 shl 0).inv()
                    mask = mask and 0xfffffffffffffffeUL.toInt()
                }
                1 -> {
                    privacyPolicy = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("privacyPolicy", "privacy_policy", reader)
                    // $mask = $mask and (1 shl 1).inv()
                    mask = mask and 0xfffffffffffffffdUL.toInt()
                }
                2 -> {
                    terms = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("terms",
                        "terms", reader)
                    // $mask = $mask and (1 shl 2).inv()
                    mask = mask and 0xfffffffffffffffbUL.toInt()
                }
                3 -> {
                    faq = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("faq",
                        "faq", reader)
                    // $mask = $mask and (1 shl 3).inv()
                    mask = mask and 0xfffffffffffffff7UL.toInt()
                }
                4 -> {
                    appDownload = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("appDownload", "app_download", reader)
                    // $mask = $mask and (1 shl 4).inv()
                    mask = mask and 0xffffffffffffffefUL.toInt()
                }
                5 -> {
                    notice = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("notice", "notice", reader)
                    // $mask = $mask and (1 shl 5).inv()
                    mask = mask and 0xffffffffffffffdfUL.toInt()
                }
                6 -> {
                    event = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("event", "event", reader)
                    // $mask = $mask and (1 shl 6).inv()
                    mask = mask and 0xffffffffffffffbfUL.toInt()
                }
                7 -> {
                    reviewFeedback = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("reviewFeedback", "review_feedback", reader)
                    // $mask = $mask and (1 shl 7).inv()
                    mask = mask and 0xffffffffffffff7fUL.toInt()
                }
                8 -> {
                    shortsTerms = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("shortsTerms", "shorts_terms", reader)
                    // $mask = $mask and (1 shl 8).inv()
                    mask = mask and 0xfffffffffffffeffUL.toInt()
                }
            }
        }
        reader.endObject()
        // The constant is -1 with the low nine bits cleared, as an Int -512, so it matches only
        // when all nine keys were read. For example, an object with just "terms" and "faq" clears
        // bits 2 and 3, giving -13, so the reflective path runs and the other seven fields become
        // "".
        if (mask == 0xfffffffffffffe00UL.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AppLinks(
                maintenanceMessage = maintenanceMessage!!,
                privacyPolicy = privacyPolicy!!,
                terms = terms!!,
                faq = faq!!,
                appDownload = appDownload!!,
                notice = notice!!,
                event = event!!,
                reviewFeedback = reviewFeedback!!,
                shortsTerms = shortsTerms!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            AppLinks::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            // Unread fields are passed as null, which is harmless because their set mask bits make
            // the constructor substitute "". The final null fills the marker parameter, which
            // exists only to give this constructor its own signature.
            return localConstructor.newInstance(
                /* p0 = */ maintenanceMessage,
                /* p1 = */ privacyPolicy,
                /* p2 = */ terms,
                /* p3 = */ faq,
                /* p4 = */ appDownload,
                /* p5 = */ notice,
                /* p6 = */ event,
                /* p7 = */ reviewFeedback,
                /* p8 = */ shortsTerms,
                /* p9 = */ mask,
                /* p10 = */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, including empty ones, so reading then writing turns an absent
        // key into an explicit empty string.
        writer.beginObject()
        writer.name("maintenance_message")
        stringAdapter.toJson(writer, value_.maintenanceMessage)
        writer.name("privacy_policy")
        stringAdapter.toJson(writer, value_.privacyPolicy)
        writer.name("terms")
        stringAdapter.toJson(writer, value_.terms)
        writer.name("faq")
        stringAdapter.toJson(writer, value_.faq)
        writer.name("app_download")
        stringAdapter.toJson(writer, value_.appDownload)
        writer.name("notice")
        stringAdapter.toJson(writer, value_.notice)
        writer.name("event")
        stringAdapter.toJson(writer, value_.event)
        writer.name("review_feedback")
        stringAdapter.toJson(writer, value_.reviewFeedback)
        writer.name("shorts_terms")
        stringAdapter.toJson(writer, value_.shortsTerms)
        writer.endObject()
    }

    /**
     * The capacity of 30 is only a starting size for the builder; a longer result still grows.
     */
    override fun toString(): String =
        buildString(30) {
            append("GeneratedJsonAdapter(").append("AppLinks").append(')')
        }
}
