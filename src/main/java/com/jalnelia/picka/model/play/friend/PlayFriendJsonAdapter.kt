/*
 * Reads and writes PlayFriend as one JSON object with Moshi's streaming reader and writer.
 * fromJson matches each key to an index in the options table, decodes the value with one of three
 * shared delegate adapters, and holds it in a nullable local. After the object closes, all twenty
 * properties must have been seen, or it throws. toJson writes the same twenty names in the same
 * order. The index in each when branch must match the key's position in options, so reordering the
 * name list without renumbering the branches would store values in the wrong properties.
 */
package com.jalnelia.picka.model.play.friend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlayFriendJsonAdapter(moshi: Moshi) : JsonAdapter<PlayFriend>() {

  /**
   * Names are pre-encoded once, so selectName can return 0 to 19 without building strings, or -1
   * for any other key. The names equal the Kotlin property names, with no renaming.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "scenarioId", "actor", "name", "message", "image", "background1", "background2", "type",
      "status", "gold", "order", "description", "os", "effectName", "effectMessage", "effectImage",
      "effectBackground1", "effectBackground2", "timestamp")

  /**
   * This one Int adapter serves all six Int properties. The trailing "id" only labels the adapter
   * lookup.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  /**
   * Shared by all thirteen String properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "actor")

  /**
   * Used only for timestamp, keeping the full 64-bit value.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "timestamp")

  override fun fromJson(reader: JsonReader): PlayFriend {
    // A null local means the key has not appeared yet. A JSON null for a present key is rejected
    // in its branch with unexpectedNull, while an absent key fails later with missingProperty, so
    // the two cases give different errors.
    var id: Int? = null
    var scenarioId: Int? = null
    var actor: String? = null
    var name: String? = null
    var message: String? = null
    var image: String? = null
    var background1: String? = null
    var background2: String? = null
    var type: Int? = null
    var status: Int? = null
    var gold: Int? = null
    var order: Int? = null
    var description: String? = null
    var os: String? = null
    var effectName: String? = null
    var effectMessage: String? = null
    var effectImage: String? = null
    var effectBackground1: String? = null
    var effectBackground2: String? = null
    var timestamp: Long? = null

    // Throws if the current JSON value is not an object.
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one in its local.
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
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

        6 -> background1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "background1", "background1", reader)

        7 -> background2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "background2", "background2", reader)

        8 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        9 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)

        // Required on read even though toTorteTro never uses it.
        10 -> gold = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gold", "gold", reader)
        11 -> order =
            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("order", "order", reader)

        12 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "description", "description", reader)

        13 -> os = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("os", "os", reader)
        14 -> effectName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("effectName",
            "effectName", reader)

        15 -> effectMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "effectMessage", "effectMessage", reader)

        16 -> effectImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "effectImage", "effectImage", reader)

        17 -> effectBackground1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "effectBackground1", "effectBackground1", reader)

        18 -> effectBackground2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "effectBackground2", "effectBackground2", reader)

        19 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)

        -1 -> {
          // On a miss, selectName leaves the name unread, so skipName must consume the name before
          // skipValue discards its value. Unknown keys are ignored this way instead of failing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Closes the object before the required-property checks, so a malformed or truncated object
    // fails in the reader first.
    reader.endObject()
    // Each property that never appeared throws missingProperty, naming that property. For example,
    // input without "gold" fails here even though every other field is present.
    return PlayFriend(id = id ?: throw Util.missingProperty("id", "id", reader),
        scenarioId = scenarioId ?: throw Util.missingProperty("scenarioId", "scenarioId", reader),
        actor = actor ?: throw Util.missingProperty("actor", "actor", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        image = image ?: throw Util.missingProperty("image", "image", reader),
        background1 = background1 ?: throw Util.missingProperty("background1", "background1",
            reader),
        background2 = background2 ?: throw Util.missingProperty("background2", "background2",
            reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        gold = gold ?: throw Util.missingProperty("gold", "gold", reader),
        order = order ?: throw Util.missingProperty("order", "order", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader), os = os ?: throw Util.missingProperty("os", "os", reader),
        effectName = effectName ?: throw Util.missingProperty("effectName", "effectName", reader),
        effectMessage = effectMessage ?: throw Util.missingProperty("effectMessage",
            "effectMessage", reader), effectImage = effectImage ?: throw Util.missingProperty(
            "effectImage", "effectImage", reader),
        effectBackground1 = effectBackground1 ?: throw Util.missingProperty("effectBackground1",
            "effectBackground1", reader), effectBackground2 = effectBackground2
            ?: throw Util.missingProperty("effectBackground2", "effectBackground2", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader))
  }

  /**
   * Writes every property in the same order as options, including gold, os and effectBackground2,
   * which toTorteTro drops. A null value throws unless the adapter is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: PlayFriend?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes every key, so output from this method can be read back by fromJson without a
    // missingProperty failure.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("scenarioId")
    intAdapter.toJson(writer, value.scenarioId)
    writer.name("actor")
    stringAdapter.toJson(writer, value.actor)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("image")
    stringAdapter.toJson(writer, value.image)
    writer.name("background1")
    stringAdapter.toJson(writer, value.background1)
    writer.name("background2")
    stringAdapter.toJson(writer, value.background2)
    writer.name("type")
    intAdapter.toJson(writer, value.type)
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.name("gold")
    intAdapter.toJson(writer, value.gold)
    writer.name("order")
    intAdapter.toJson(writer, value.order)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("os")
    stringAdapter.toJson(writer, value.os)
    writer.name("effectName")
    stringAdapter.toJson(writer, value.effectName)
    writer.name("effectMessage")
    stringAdapter.toJson(writer, value.effectMessage)
    writer.name("effectImage")
    stringAdapter.toJson(writer, value.effectImage)
    writer.name("effectBackground1")
    stringAdapter.toJson(writer, value.effectBackground1)
    writer.name("effectBackground2")
    stringAdapter.toJson(writer, value.effectBackground2)
    writer.name("timestamp")
    // Written last, which matches its position in options.
    longAdapter.toJson(writer, value.timestamp)
    writer.endObject()
  }

  /**
   * "GeneratedJsonAdapter(" is 21 characters, "PlayFriend" is 10 and ")" is 1, so the 32-character
   * capacity fits the result exactly.
   */
  override fun toString(): String =
      StringBuilder(32).append("GeneratedJsonAdapter(").append("PlayFriend").append(')').toString()
}
