/*
 * Converts Theme.MsgActor to and from a JSON object whose required "body" and "name" keys each
 * hold a nested object. Rather than parsing those objects here, it hands each one to an adapter
 * obtained from Moshi for Theme.MsgActor.Body or Theme.MsgActor.Name. This file only routes keys,
 * enforces that both values are present and non-null, and writes them back in a fixed order.
 */
package com.jalnelia.picka.data.protocol.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Theme_MsgActorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Theme.MsgActor>() {
  private val options: JsonReader.Options = JsonReader.Options.of("body", "name")

  /**
   * Both delegates are looked up once, when this adapter is constructed. If Moshi cannot supply
   * one, construction fails instead of the first read.
   */
  private val bodyAdapter: JsonAdapter<Theme.MsgActor.Body> = moshi.adapter(Theme.MsgActor.Body::class.java,
      emptySet(), "body")

  private val nameAdapter: JsonAdapter<Theme.MsgActor.Name> = moshi.adapter(Theme.MsgActor.Name::class.java,
      emptySet(), "name")

  /**
   * The capacity 36 is 21 prefix characters, plus 14 for "Theme.MsgActor", plus 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("Theme.MsgActor").append(')') }

  override fun fromJson(reader: JsonReader): Theme.MsgActor {
    var body: Theme.MsgActor.Body? = null
    var name: Theme.MsgActor.Name? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The delegate reads the entire nested object, so on return the reader is positioned at
        // this object's next key.
        0 -> body = bodyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body",
            reader)
        1 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Theme.MsgActor(
        body = body ?: throw Util.missingProperty("body", "body", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Theme.MsgActor?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("body")
    // The delegate writes the nested object as the value of the "body" name just emitted, so the
    // two calls must stay in this order.
    bodyAdapter.toJson(writer, value.body)
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}
