/*
 * Converts TorteTroPlayFriend to and from a JSON object with Moshi, passing each property to a
 * per-type adapter that is looked up once in the constructor and reused on every call. fromJson
 * reads names in any order and matches each one by index against a fixed name list. It gathers the
 * values in nullable locals, then builds the data class, throwing if a required property is absent
 * or is an explicit null. toJson writes all thirteen properties back in declaration order.
 */
package com.jalnelia.picka.model.tortetro.play

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes TorteTroPlayFriend as one JSON object keyed by its property names.
 */
class TorteTroPlayFriendJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TorteTroPlayFriend>() {
  /**
   * selectName returns the position of a name in this list (0 to 12), and the when branches in
   * fromJson depend on those positions. Reordering or inserting a name here shifts every later
   * branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "scenarioId", "actor",
      "name", "message", "image", "background", "type", "status", "order", "description",
      "timestamp", "bookId")

  /**
   * Uses the boxed Integer type, and id is the only property whose JSON null is kept. Every other
   * branch in fromJson throws Util.unexpectedNull on null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  /**
   * Shared by scenarioId, type, status, order and bookId. The last argument names only the first
   * property that uses it.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "scenarioId")

  /**
   * Shared by actor, name, message, image, background and description.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "actor")

  /**
   * Used only for timestamp.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "timestamp")

  override fun fromJson(reader: JsonReader): TorteTroPlayFriend {
    // Every local starts as null so that a property never seen in the JSON can be detected after
    // the loop. For id, null is also a legal value, so a missing id and an explicit null both give
    // id = null.
    var id: Int? = null
    var scenarioId: Int? = null
    var actor: String? = null
    var name: String? = null
    var message: String? = null
    var image: String? = null
    var background: String? = null
    var type: Int? = null
    var status: Int? = null
    var order: Int? = null
    var description: String? = null
    var timestamp: Long? = null
    var bookId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A name not in options yields -1. If a name appears twice, its value is read again and the
      // later value wins.
      when (reader.selectName(options)) {
        0 -> id = nullableIntAdapter.fromJson(reader)
        // An explicit JSON null throws here at once. An absent key is caught later by the
        // missingProperty checks.
        1 -> scenarioId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scenarioId",
            "scenarioId", reader)
        2 -> actor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actor", "actor",
            reader)
        3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        4 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        5 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
            reader)
        6 -> background = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("background",
            "background", reader)
        7 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        8 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        9 -> order = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order",
            reader)
        10 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "description", "description", reader)
        11 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        12 -> bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "bookId",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed as well, or the loop would read it as the next name.
          reader.skipValue()
        }
      }
    }
    // Required properties are checked only after the whole object has been consumed.
    reader.endObject()
    // Arguments are evaluated left to right. For example, {"scenarioId":1} alone fails with
    // missingProperty for "actor", the first absent required property, while the absent id just
    // stays null.
    return TorteTroPlayFriend(
        id = id,
        scenarioId = scenarioId ?: throw Util.missingProperty("scenarioId", "scenarioId",
            reader),
        actor = actor ?: throw Util.missingProperty("actor", "actor", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        image = image ?: throw Util.missingProperty("image", "image", reader),
        background = background ?: throw Util.missingProperty("background", "background", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        order = order ?: throw Util.missingProperty("order", "order", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        bookId = bookId ?: throw Util.missingProperty("bookId", "bookId", reader)
    )
  }

  /**
   * Keys are written in declaration order whatever order they were read in, and names skipped by
   * fromJson are not written back, so a round trip can reorder keys and drop unknown ones.
   */
  override fun toJson(writer: JsonWriter, value_: TorteTroPlayFriend?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // A null id goes through the nullable adapter and is handed to the writer as a JSON null
    // instead of failing.
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("scenarioId")
    intAdapter.toJson(writer, value_.scenarioId)
    writer.name("actor")
    stringAdapter.toJson(writer, value_.actor)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("background")
    stringAdapter.toJson(writer, value_.background)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("order")
    intAdapter.toJson(writer, value_.order)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("bookId")
    intAdapter.toJson(writer, value_.bookId)
    writer.endObject()
  }

  /**
   * 42 is the exact length of "GeneratedJsonAdapter(TorteTroPlayFriend)": 21 + 20 + 1
   * characters.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("TorteTroPlayFriend").append(')')
  }
}
