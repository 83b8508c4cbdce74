/*
 * Converts UserInfo to and from JSON with Moshi, mapping each snake_case JSON key to its Kotlin
 * property. fromJson matches each key by its index in the options list, reads the value through
 * one of three shared adapters, and keeps it in a nullable local. Only after the object closes
 * does it build UserInfo, so the order of keys in the input does not matter. A key sent as JSON
 * null throws at once, while a key that is absent throws when the object is built; toJson always
 * writes all twelve keys in a fixed order.
 */
package com.jalnelia.picka_english.data.protocol.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserInfoJsonAdapter(moshi: Moshi): JsonAdapter<UserInfo>() {
  /**
   * The position of each name is the index that selectName returns, so the when branches in
   * fromJson depend on this exact order; inserting a key here shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "user_id", "username", "token", "level", "version", "battery", "gold", "last_salary_time",
      "salary_interval", "salary_battery", "now_time", "active_scenario_id")

  /**
   * One String adapter is reused for user_id, username and token.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "user_id")

  /**
   * A primitive int adapter is reused for level, version, battery, gold, salary_battery and
   * active_scenario_id.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "level")

  /**
   * A primitive long adapter is reused for last_salary_time, salary_interval and now_time.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "lastSalaryTime")

  override fun fromJson(reader: JsonReader): UserInfo {
    reader.beginObject()
    var user_id: String? = null
    var username: String? = null
    var token: String? = null
    var level: Int? = null
    var version: Int? = null
    var battery: Int? = null
    var gold: Int? = null
    var lastSalaryTime: Long? = null
    var salaryInterval: Long? = null
    var salaryBattery: Int? = null
    var serverTime: Long? = null
    var activeScenarioId: Int? = null
    // Reads keys until the object ends; a repeated key overwrites the earlier local, so the last
    // value wins.
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for a name not in the list.
      when (reader.selectName(options)) {
        // A present key with a JSON null value fails here, and the error names both the property
        // and the JSON key.
        0 -> user_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user_id",
            "user_id", reader)
        1 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
            "username", reader)
        2 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        3 -> level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level",
            reader)
        4 -> version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
            "version", reader)
        5 -> battery = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("battery", "battery",
            reader)
        6 -> gold = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gold", "gold", reader)
        // Here the property name differs from the JSON key, so both are passed to the error.
        7 -> lastSalaryTime = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("lastSalaryTime", "last_salary_time", reader)
        8 -> salaryInterval = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("salaryInterval", "salary_interval", reader)
        9 -> salaryBattery = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("salaryBattery", "salary_battery", reader)
        10 -> serverTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serverTime",
            "now_time", reader)
        11 -> activeScenarioId = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("activeScenarioId", "active_scenario_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value leaves the reader at the next key, so extra
          // fields from the server are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any local that is still null was never sent. Checks run in argument order, so a payload with
    // no gold and no version fails on version first.
    return UserInfo(
        user_id = user_id ?: throw Util.missingProperty("user_id", "user_id", reader),
        username = username ?: throw Util.missingProperty("username", "username", reader),
        token = token ?: throw Util.missingProperty("token", "token", reader),
        level = level ?: throw Util.missingProperty("level", "level", reader),
        version = version ?: throw Util.missingProperty("version", "version", reader),
        battery = battery ?: throw Util.missingProperty("battery", "battery", reader),
        gold = gold ?: throw Util.missingProperty("gold", "gold", reader),
        lastSalaryTime = lastSalaryTime ?:
            throw Util.missingProperty("lastSalaryTime", "last_salary_time", reader),
        salaryInterval = salaryInterval ?:
            throw Util.missingProperty("salaryInterval", "salary_interval", reader),
        salaryBattery = salaryBattery ?:
            throw Util.missingProperty("salaryBattery", "salary_battery", reader),
        serverTime = serverTime ?: throw Util.missingProperty("serverTime", "now_time", reader),
        activeScenarioId = activeScenarioId ?:
            throw Util.missingProperty("activeScenarioId", "active_scenario_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UserInfo?) {
    // A null value is rejected; callers need nullSafe() to write a nullable UserInfo.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    stringAdapter.toJson(writer, value.user_id)
    writer.name("username")
    stringAdapter.toJson(writer, value.username)
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.name("level")
    intAdapter.toJson(writer, value.level)
    writer.name("version")
    intAdapter.toJson(writer, value.version)
    writer.name("battery")
    intAdapter.toJson(writer, value.battery)
    writer.name("gold")
    intAdapter.toJson(writer, value.gold)
    writer.name("last_salary_time")
    longAdapter.toJson(writer, value.lastSalaryTime)
    writer.name("salary_interval")
    longAdapter.toJson(writer, value.salaryInterval)
    writer.name("salary_battery")
    intAdapter.toJson(writer, value.salaryBattery)
    writer.name("now_time")
    longAdapter.toJson(writer, value.serverTime)
    writer.name("active_scenario_id")
    intAdapter.toJson(writer, value.activeScenarioId)
    writer.endObject()
  }

  /**
   * The 30 only presizes the builder; the result is GeneratedJsonAdapter(UserInfo).
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("UserInfo").append(')') }
}
