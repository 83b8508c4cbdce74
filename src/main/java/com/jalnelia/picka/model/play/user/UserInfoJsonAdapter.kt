/*
 * Converts UserInfo to and from a JSON object with Moshi. fromJson matches each key by index
 * against a fixed options table and decodes its value with a per-type delegate adapter. Each value
 * is held in a local nullable slot, and the slots are checked and passed to the UserInfo
 * constructor once the object closes. toJson writes all sixteen fields in that same key order. The
 * delegates are resolved once, at construction, from the given Moshi instance, so one adapter
 * instance serves repeated calls.
 */
package com.jalnelia.picka.model.play.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UserInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserInfo>() {
  /**
   * The order of this list fixes the indices that selectName returns in fromJson: "user_id" is 0
   * and "regular_user_start_timestamp" is 15. Reordering it means renumbering every when branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "username", "token",
      "level", "version", "battery", "gold", "last_salary_time", "salary_interval",
      "salary_battery", "now_time", "active_scenario_id", "invite_code", "signup_timestamp",
      "is_regular_user", "regular_user_start_timestamp")

  /**
   * One String adapter is shared by userId, username and token; the last argument only names a
   * property for Moshi's error reporting.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  /**
   * The primitive int type is requested; this adapter decodes all six Int fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "level")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "lastSalaryTime")

  /**
   * Same String type as stringAdapter, but fromJson stores its result without a null check, so a
   * JSON null for invite_code yields a null inviteCode.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "inviteCode")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isRegularUser")

  /**
   * The boxed javaObjectType is requested rather than the primitive, so Moshi hands back a
   * null-safe adapter and a JSON null becomes a null regularUserStartTimestamp.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "regularUserStartTimestamp")

  /**
   * Returns a fixed label naming the target type; 30 is only the builder's initial capacity.
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("UserInfo").append(')') }

  /**
   * Keys may arrive in any order, and a repeated key overwrites the earlier value for that slot.
   */
  public override fun fromJson(reader: JsonReader): UserInfo {
    // A null slot means the key has not been seen yet. For the two nullable fields, absent and
    // explicit null end up the same.
    var userId_: String? = null
    var username_: String? = null
    var token_: String? = null
    var level_: Int? = null
    var version_: Int? = null
    var battery_: Int? = null
    var gold_: Int? = null
    var lastSalaryTime_: Long? = null
    var salaryInterval_: Long? = null
    var salaryBattery_: Int? = null
    var serverTime_: Long? = null
    var activeScenarioId_: Int? = null
    var inviteCode_: String? = null
    var signupTimestamp_: Long? = null
    var isRegularUser_: Boolean? = null
    var regularUserStartTimestamp_: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 if it doesn't match. For example,
      // {"gold": 5} yields 6 and sets gold_ to 5.
      when (reader.selectName(options)) {
        // A JSON null for a required field fails at once with unexpectedNull, which names both the
        // Kotlin property and the JSON key.
        0 -> userId_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
            "user_id", reader)
        1 -> username_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
            "username", reader)
        2 -> token_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        3 -> level_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level",
            reader)
        4 -> version_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
            "version", reader)
        5 -> battery_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("battery",
            "battery", reader)
        6 -> gold_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gold", "gold",
            reader)
        7 -> lastSalaryTime_ = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "lastSalaryTime", "last_salary_time", reader)
        8 -> salaryInterval_ = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "salaryInterval", "salary_interval", reader)
        9 -> salaryBattery_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "salaryBattery", "salary_battery", reader)
        10 -> serverTime_ = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serverTime",
            "now_time", reader)
        11 -> activeScenarioId_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "activeScenarioId", "active_scenario_id", reader)
        // With no null check here, a null and a missing invite_code both leave inviteCode_ null.
        12 -> inviteCode_ = nullableStringAdapter.fromJson(reader)
        13 -> signupTimestamp_ = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "signupTimestamp", "signup_timestamp", reader)
        14 -> isRegularUser_ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "isRegularUser", "is_regular_user", reader)
        15 -> regularUserStartTimestamp_ = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required field whose key never appeared throws missingProperty here, only after the whole
    // object has been read. The checks run in argument order, so for an object lacking both
    // "level" and "now_time", level is reported.
    return UserInfo(
        userId = userId_ ?: throw Util.missingProperty("userId", "user_id", reader),
        username = username_ ?: throw Util.missingProperty("username", "username", reader),
        token = token_ ?: throw Util.missingProperty("token", "token", reader),
        level = level_ ?: throw Util.missingProperty("level", "level", reader),
        version = version_ ?: throw Util.missingProperty("version", "version", reader),
        battery = battery_ ?: throw Util.missingProperty("battery", "battery", reader),
        gold = gold_ ?: throw Util.missingProperty("gold", "gold", reader),
        lastSalaryTime = lastSalaryTime_ ?: throw Util.missingProperty("lastSalaryTime",
            "last_salary_time", reader),
        salaryInterval = salaryInterval_ ?: throw Util.missingProperty("salaryInterval",
            "salary_interval", reader),
        salaryBattery = salaryBattery_ ?: throw Util.missingProperty("salaryBattery",
            "salary_battery", reader),
        serverTime = serverTime_ ?: throw Util.missingProperty("serverTime", "now_time", reader),
        activeScenarioId = activeScenarioId_ ?: throw Util.missingProperty("activeScenarioId",
            "active_scenario_id", reader),
        inviteCode = inviteCode_,
        signupTimestamp = signupTimestamp_ ?: throw Util.missingProperty("signupTimestamp",
            "signup_timestamp", reader),
        isRegularUser = isRegularUser_ ?: throw Util.missingProperty("isRegularUser",
            "is_regular_user", reader),
        regularUserStartTimestamp = regularUserStartTimestamp_,
    )
  }

  /**
   * Writes the sixteen keys in the same order as options. Whether a null inviteCode or
   * regularUserStartTimestamp shows up in the output is up to the writer's null handling.
   */
  public override fun toJson(writer: JsonWriter, value_: UserInfo?) {
    // A null UserInfo is rejected rather than written as a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("level")
    intAdapter.toJson(writer, value_.level)
    writer.name("version")
    intAdapter.toJson(writer, value_.version)
    writer.name("battery")
    intAdapter.toJson(writer, value_.battery)
    writer.name("gold")
    intAdapter.toJson(writer, value_.gold)
    writer.name("last_salary_time")
    longAdapter.toJson(writer, value_.lastSalaryTime)
    writer.name("salary_interval")
    longAdapter.toJson(writer, value_.salaryInterval)
    writer.name("salary_battery")
    intAdapter.toJson(writer, value_.salaryBattery)
    // serverTime goes out under "now_time", the same key fromJson reads it from, so a round trip
    // keeps the value.
    writer.name("now_time")
    longAdapter.toJson(writer, value_.serverTime)
    writer.name("active_scenario_id")
    intAdapter.toJson(writer, value_.activeScenarioId)
    writer.name("invite_code")
    nullableStringAdapter.toJson(writer, value_.inviteCode)
    writer.name("signup_timestamp")
    longAdapter.toJson(writer, value_.signupTimestamp)
    writer.name("is_regular_user")
    booleanAdapter.toJson(writer, value_.isRegularUser)
    writer.name("regular_user_start_timestamp")
    nullableLongAdapter.toJson(writer, value_.regularUserStartTimestamp)
    writer.endObject()
  }
}
