/*
 * Converts PlayRoomEntity to and from a JSON object with Moshi, using one key per entity property.
 * Reading matches each incoming name against a fixed option table and collects values into
 * nullable locals. The entity is built only after the closing brace, and only if every key has
 * appeared. Writing emits all twenty-four keys in the same order as that table. Four delegate
 * adapters for Int, String, Boolean and Long, fetched from the Moshi instance once at
 * construction, do the per-value work in both directions.
 */
package com.jalnelia.picka.database.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The Moshi instance is used only to look up delegate adapters; every field is a val, and all
 * parsing state lives in locals of fromJson.
 */
class PlayRoomEntityJsonAdapter(moshi: Moshi) : JsonAdapter<PlayRoomEntity>() {
  /**
   * Each name's position here is the index selectName returns, and the when branches in fromJson
   * rely on it: inserting a key before "group", for example, would move "group" from 23 to 24, so
   * every later branch must be renumbered to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "scenarioId", "roomId", "type", "actorList", "actorNum", "title", "titleLock", "image",
      "image1", "image2", "image3", "image4", "background", "status", "recentChat", "badge",
      "timestamp", "os", "effectImage", "effectTitle", "effectBackground", "theme", "group")

  /**
   * The third argument only labels a lookup failure; this one adapter serves all seven Int
   * properties (id, scenarioId, roomId, type, actorNum, status, badge).
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * Shared by the fifteen String properties, from actorList through group.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "actorList")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "titleLock")

  /**
   * Only timestamp uses Long, so values past the Int range round-trip intact.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "timestamp")

  /**
   * Rejects bad input in two separate ways: an explicit JSON null for a known key throws at once
   * through unexpectedNull, while an absent key throws only after the object is fully read,
   * through missingProperty. Keys not in the table are ignored. A repeated key keeps its last
   * value.
   */
  override fun fromJson(reader: JsonReader): PlayRoomEntity {
    // Each local stays null until its key is read; nulls from the JSON are rejected on read, so a
    // null left here after the loop can only mean the key never appeared.
    var id: Int? = null
    var scenarioId: Int? = null
    var roomId: Int? = null
    var type: Int? = null
    var actorList: String? = null
    var actorNum: Int? = null
    var title: String? = null
    var titleLock: Boolean? = null
    var image: String? = null
    var image1: String? = null
    var image2: String? = null
    var image3: String? = null
    var image4: String? = null
    var background: String? = null
    var status: Int? = null
    var recentChat: String? = null
    var badge: Int? = null
    var timestamp: Long? = null
    var os: String? = null
    var effectImage: String? = null
    var effectTitle: String? = null
    var effectBackground: String? = null
    var theme: String? = null
    var group: String? = null
    // The reader must be positioned at a JSON object; otherwise beginObject throws before any
    // field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching index into options, or -1 for a name not in the table,
      // which falls to the skip branch.
      when (reader.selectName(options)) {
        // The elvis turns a JSON null into an error that carries the property name and the
        // reader's path.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> scenarioId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scenarioId",
            "scenarioId", reader)
        2 -> roomId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomId", "roomId",
            reader)
        3 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        4 -> actorList = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actorList",
            "actorList", reader)
        5 -> actorNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actorNum",
            "actorNum", reader)
        6 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        7 -> titleLock = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("titleLock",
            "titleLock", reader)
        8 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
            reader)
        9 -> image1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image1",
            "image1", reader)
        10 -> image2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image2",
            "image2", reader)
        11 -> image3 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image3",
            "image3", reader)
        12 -> image4 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image4",
            "image4", reader)
        13 -> background = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("background",
            "background", reader)
        14 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        15 -> recentChat = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "recentChat", "recentChat", reader)
        16 -> badge = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("badge", "badge",
            reader)
        17 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        18 -> os = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("os", "os", reader)
        19 -> effectImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "effectImage", "effectImage", reader)
        20 -> effectTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "effectTitle", "effectTitle", reader)
        21 -> effectBackground = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "effectBackground", "effectBackground", reader)
        22 -> theme = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("theme", "theme",
            reader)
        23 -> group = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("group", "group",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the entire value, including nested arrays or objects, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
      }
    }
    // All keys have been consumed at this point, so an object that lacks only "group" is read to
    // its end and then rejected at the last constructor argument.
    reader.endObject()
    // No property has a default, so all twenty-four keys are required; the checks run in argument
    // order, and the first absent key in this order is the one reported.
    return PlayRoomEntity(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        scenarioId = scenarioId ?: throw Util.missingProperty("scenarioId", "scenarioId", reader),
        roomId = roomId ?: throw Util.missingProperty("roomId", "roomId", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        actorList = actorList ?: throw Util.missingProperty("actorList", "actorList", reader),
        actorNum = actorNum ?: throw Util.missingProperty("actorNum", "actorNum", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        titleLock = titleLock ?: throw Util.missingProperty("titleLock", "titleLock", reader),
        image = image ?: throw Util.missingProperty("image", "image", reader),
        image1 = image1 ?: throw Util.missingProperty("image1", "image1", reader),
        image2 = image2 ?: throw Util.missingProperty("image2", "image2", reader),
        image3 = image3 ?: throw Util.missingProperty("image3", "image3", reader),
        image4 = image4 ?: throw Util.missingProperty("image4", "image4", reader),
        background = background ?: throw Util.missingProperty("background", "background", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        recentChat = recentChat ?: throw Util.missingProperty("recentChat", "recentChat", reader),
        badge = badge ?: throw Util.missingProperty("badge", "badge", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        os = os ?: throw Util.missingProperty("os", "os", reader),
        effectImage = effectImage ?: throw Util.missingProperty("effectImage", "effectImage",
            reader),
        effectTitle = effectTitle ?: throw Util.missingProperty("effectTitle", "effectTitle",
            reader),
        effectBackground = effectBackground ?: throw Util.missingProperty("effectBackground",
            "effectBackground", reader),
        theme = theme ?: throw Util.missingProperty("theme", "theme", reader),
        group = group ?: throw Util.missingProperty("group", "group", reader)
    )
  }

  /**
   * Rejects a null entity outright; a nullable caller must wrap this adapter with nullSafe. Each
   * property goes through the same delegate fromJson uses, so output from here reads back through
   * fromJson unchanged.
   */
  override fun toJson(writer: JsonWriter, value: PlayRoomEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The keys are written in the same order as the options table. fromJson does not depend on key
    // order, but keeping the two lists aligned makes a missing or extra key easy to spot.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("scenarioId")
    intAdapter.toJson(writer, value.scenarioId)
    writer.name("roomId")
    intAdapter.toJson(writer, value.roomId)
    writer.name("type")
    intAdapter.toJson(writer, value.type)
    writer.name("actorList")
    stringAdapter.toJson(writer, value.actorList)
    writer.name("actorNum")
    intAdapter.toJson(writer, value.actorNum)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("titleLock")
    booleanAdapter.toJson(writer, value.titleLock)
    writer.name("image")
    stringAdapter.toJson(writer, value.image)
    writer.name("image1")
    stringAdapter.toJson(writer, value.image1)
    writer.name("image2")
    stringAdapter.toJson(writer, value.image2)
    writer.name("image3")
    stringAdapter.toJson(writer, value.image3)
    writer.name("image4")
    stringAdapter.toJson(writer, value.image4)
    writer.name("background")
    stringAdapter.toJson(writer, value.background)
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.name("recentChat")
    stringAdapter.toJson(writer, value.recentChat)
    writer.name("badge")
    intAdapter.toJson(writer, value.badge)
    writer.name("timestamp")
    // Uses the Long adapter so that timestamp keeps its full 64-bit value.
    longAdapter.toJson(writer, value.timestamp)
    writer.name("os")
    stringAdapter.toJson(writer, value.os)
    writer.name("effectImage")
    stringAdapter.toJson(writer, value.effectImage)
    writer.name("effectTitle")
    stringAdapter.toJson(writer, value.effectTitle)
    writer.name("effectBackground")
    stringAdapter.toJson(writer, value.effectBackground)
    writer.name("theme")
    stringAdapter.toJson(writer, value.theme)
    writer.name("group")
    stringAdapter.toJson(writer, value.group)
    // Closes the object; the writer must be balanced here, or callers that write further values
    // will find it in an unexpected state.
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the entity type, which Moshi shows in debug output; the argument
   * only presizes the builder.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PlayRoomEntity").append(')') }
}
