/*
 * Converts TorteTroEntity to and from JSON objects with Moshi. fromJson reads keys in any order
 * through a name table and records in a bit mask which defaulted properties were present. It then
 * builds the entity either through the plain constructor or through the Kotlin default-arguments
 * constructor, which it finds by reflection. toJson writes all seven properties in a fixed order
 * and hands each value to a per-type adapter taken from the same Moshi instance.
 */
package com.jalnelia.picka.database.entity.tortetro

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TorteTroEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TorteTroEntity>() {
  /**
   * selectName returns the index of a name in this table, so the cases 0 to 6 in fromJson must
   * follow this order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "title", "isEmpty", "scenarioId", "scenarioTitle", "image",
      "roleName")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isEmpty")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "scenarioId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "scenarioTitle")

  @Volatile
  private var constructorRef: Constructor<TorteTroEntity>? = null

  /**
   * 38 is the exact length of "GeneratedJsonAdapter(TorteTroEntity)": 21 + 16 + 1.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("TorteTroEntity").append(')') }

  override fun fromJson(reader: JsonReader): TorteTroEntity {
      reader.beginObject()
      var id: Int? = null
      var title: String? = null
      var isEmpty: Boolean? = null
      var scenarioId: Int? = null
      var scenarioTitle: String? = null
      var image: String? = null
      var roleName: String? = null
      // Starts with every bit set. Bits 2 to 6 match the parameter positions of isEmpty through
      // roleName, and each bit is cleared when its key is read, even if the value is JSON null.
      var mask0 = -1
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          -1 -> {
            // Skips an unknown key together with its value, so extra fields in the JSON are
            // ignored.
            reader.skipName()
            reader.skipValue()
          }
          // A present but null id fails here with unexpectedNull, while an absent id fails later
          // with missingProperty; for a duplicate key the last value wins.
          0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
          2 -> {
              isEmpty = nullableBooleanAdapter.fromJson(reader)
              mask0 = mask0 and 0x04.inv()
          }
          3 -> {
              scenarioId = nullableIntAdapter.fromJson(reader)
              mask0 = mask0 and 0x08.inv()
          }
          4 -> {
              scenarioTitle = nullableStringAdapter.fromJson(reader)
              mask0 = mask0 and 0x10.inv()
          }
          5 -> {
              image = nullableStringAdapter.fromJson(reader)
              mask0 = mask0 and 0x20.inv()
          }
          6 -> {
              roleName = nullableStringAdapter.fromJson(reader)
              mask0 = mask0 and 0x40.inv()
          }
        }
      }
      reader.endObject()
      // 0x7C is bits 2 to 6, so this holds only when all five optional keys were present. With all
      // seven keys, mask0 equals 0x7C.inv() and the direct constructor runs; with isEmpty missing,
      // bit 2 stays set and the reflective path runs.
      if (mask0 == 0x7C.inv()) {
          return TorteTroEntity(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        isEmpty = isEmpty,
        scenarioId = scenarioId,
        scenarioTitle = scenarioTitle,
        image = image,
        roleName = roleName
      )

      } else {
      // Looks up the synthetic constructor that takes the seven properties, an int mask and a
      // marker; each set mask bit makes it use the declared default for that parameter.
      val constructorRef: Constructor<TorteTroEntity> =
          this.constructorRef ?: TorteTroEntity::class.java.getDeclaredConstructor(Int::class.java,
          String::class.java, Boolean::class.javaObjectType, Int::class.javaObjectType, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // For example, JSON holding only id and title leaves mask0 at -1, so isEmpty comes out true
      // and the four other optional fields come out null; the marker argument is passed as null.
      return constructorRef.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        title ?: throw Util.missingProperty("title", "title", reader),
        isEmpty,
        scenarioId,
        scenarioTitle,
        image,
        roleName,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TorteTroEntity?) {
      if (value_ == null) {
          // Null entities are rejected here; callers that need them must wrap the adapter with
          // nullSafe.
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
      writer.beginObject()
      writer.name("id")
      intAdapter.toJson(writer, value_.id)
      writer.name("title")
      stringAdapter.toJson(writer, value_.title)
      writer.name("isEmpty")
      nullableBooleanAdapter.toJson(writer, value_.isEmpty)
      writer.name("scenarioId")
      nullableIntAdapter.toJson(writer, value_.scenarioId)
      writer.name("scenarioTitle")
      nullableStringAdapter.toJson(writer, value_.scenarioTitle)
      writer.name("image")
      nullableStringAdapter.toJson(writer, value_.image)
      writer.name("roleName")
      nullableStringAdapter.toJson(writer, value_.roleName)
      writer.endObject()
  }
}
