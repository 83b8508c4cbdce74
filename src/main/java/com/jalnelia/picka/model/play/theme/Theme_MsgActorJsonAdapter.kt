/*
 * Converts a message-actor theme between JSON and Theme.MsgActor, an object with three required
 * nested objects under "body", "name" and "icon". Each nested value goes through an adapter looked
 * up once from the Moshi instance when this class is constructed, so this class handles only the
 * outer object, key matching and presence checks. Reading accepts the keys in any order and skips
 * unknown ones. Writing emits all three keys in that fixed order.
 */
package com.jalnelia.picka.model.play.theme

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Theme_MsgActorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Theme.MsgActor>() {
    /**
     * The position of each name here is the branch number used in fromJson, so reordering these
     * names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("body", "name", "icon")
    private val bodyAdapter: JsonAdapter<Theme.MsgActor.Body> =
        moshi.adapter(Theme.MsgActor.Body::class.java, emptySet(), "body")
    private val nameAdapter: JsonAdapter<Theme.MsgActor.Name> =
        moshi.adapter(Theme.MsgActor.Name::class.java, emptySet(), "name")
    private val iconAdapter: JsonAdapter<Theme.MsgActor.Icon> =
        moshi.adapter(Theme.MsgActor.Icon::class.java, emptySet(), "icon")

    override fun fromJson(reader: JsonReader): Theme.MsgActor {
        reader.beginObject()
        var body: Theme.MsgActor.Body? = null
        var name: Theme.MsgActor.Name? = null
        var icon: Theme.MsgActor.Icon? = null
        while (reader.hasNext()) {
            // On -1, selectName leaves the unknown name unread, so both the name and its value are
            // skipped. A repeated key overwrites the earlier value, and an explicit null throws
            // unexpectedNull.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> body = bodyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body", reader)
                1 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> icon = iconAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
            }
        }
        // Presence is checked only after the whole object has been consumed, so {} fails with
        // missingProperty for body, the first field checked.
        reader.endObject()
        return Theme.MsgActor(
            body = body ?: throw Util.missingProperty("body", "body", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            icon = icon ?: throw Util.missingProperty("icon", "icon", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Theme.MsgActor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("body")
        bodyAdapter.toJson(writer, value_.body)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("icon")
        iconAdapter.toJson(writer, value_.icon)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(36) {
            append("GeneratedJsonAdapter(").append("Theme.MsgActor")
            append(')')
        }
}
