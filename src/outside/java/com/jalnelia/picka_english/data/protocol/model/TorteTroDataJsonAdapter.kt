/*
 * Converts one backup entry between JSON and TorteTroData. The scalar fields share two adapters,
 * one for Int and one for String. Each of the four lists gets its own adapter built from a
 * parameterized List type, so element conversion is left to the adapters Moshi has for the entity
 * classes. fromJson gathers each key into a nullable local and checks for absent keys only after
 * the whole object is consumed, while toJson writes every key without exception.
 */
package com.jalnelia.picka_english.data.protocol.model

import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTroPlayFriend
import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTroPlayMessage
import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTroPlayRoom
import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTroSaveData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads TorteTroData from a JSON object whose keys may come in any order; toJson always writes
 * them in declaration order.
 */
class TorteTroDataJsonAdapter(moshi: Moshi) : JsonAdapter<TorteTroData>() {
    /**
     * The position of each name is the index selectName returns, so this order must match the when
     * branches in fromJson; for instance scenarioId sits at 2 and is read by branch 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "scenarioId", "scenarioTitle", "image", "roleName",
        "messageList", "friendList", "roomList", "saveDataList"
    )

    /**
     * Shared by id and scenarioId even though it is labelled "id".
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * Shared by title, scenarioTitle, image and roleName.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Looked up once at construction, so a Moshi instance lacking an adapter for the message
     * entity makes this constructor throw rather than fromJson.
     */
    private val listOfTorteTroPlayMessageAdapter: JsonAdapter<List<TorteTroPlayMessage>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, TorteTroPlayMessage::class.java),
            emptySet(), "messageList"
        )

    private val listOfTorteTroPlayFriendAdapter: JsonAdapter<List<TorteTroPlayFriend>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, TorteTroPlayFriend::class.java),
            emptySet(), "friendList"
        )

    private val listOfTorteTroPlayRoomAdapter: JsonAdapter<List<TorteTroPlayRoom>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, TorteTroPlayRoom::class.java),
            emptySet(), "roomList"
        )

    private val listOfTorteTroSaveDataAdapter: JsonAdapter<List<TorteTroSaveData>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, TorteTroSaveData::class.java),
            emptySet(), "saveDataList"
        )

    /**
     * Expects the reader to be positioned at the start of an object; an array or scalar there
     * fails in beginObject.
     */
    override fun fromJson(reader: JsonReader): TorteTroData {
        // Every local starts null and doubles as a seen marker; a key that repeats simply
        // overwrites the earlier value.
        var id: Int? = null
        var title: String? = null
        var scenarioId: Int? = null
        var scenarioTitle: String? = null
        var image: String? = null
        var roleName: String? = null
        var messageList: List<TorteTroPlayMessage>? = null
        var friendList: List<TorteTroPlayFriend>? = null
        var roomList: List<TorteTroPlayRoom>? = null
        var saveDataList: List<TorteTroSaveData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their values, so an extra
            // "version": 3 is ignored without error.
            when (reader.selectName(options)) {
                // A null from any field adapter aborts the read at that key with unexpectedNull.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> scenarioId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scenarioId", "scenarioId", reader)
                3 -> scenarioTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scenarioTitle", "scenarioTitle", reader)
                4 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                5 -> roleName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roleName", "roleName", reader)
                6 -> messageList = listOfTorteTroPlayMessageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageList", "messageList", reader)
                7 -> friendList = listOfTorteTroPlayFriendAdapter.fromJson(reader) ?: throw Util.unexpectedNull("friendList", "friendList", reader)
                8 -> roomList = listOfTorteTroPlayRoomAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roomList", "roomList", reader)
                9 -> saveDataList = listOfTorteTroSaveDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("saveDataList", "saveDataList", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        // The absent-key checks come after endObject, once the reader has consumed the object.
        // They run in declaration order, so an object missing both title and image reports title.
        reader.endObject()
        return TorteTroData(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            scenarioId = scenarioId ?: throw Util.missingProperty("scenarioId", "scenarioId", reader),
            scenarioTitle = scenarioTitle ?: throw Util.missingProperty("scenarioTitle", "scenarioTitle", reader),
            image = image ?: throw Util.missingProperty("image", "image", reader),
            roleName = roleName ?: throw Util.missingProperty("roleName", "roleName", reader),
            messageList = messageList ?: throw Util.missingProperty("messageList", "messageList", reader),
            friendList = friendList ?: throw Util.missingProperty("friendList", "friendList", reader),
            roomList = roomList ?: throw Util.missingProperty("roomList", "roomList", reader),
            saveDataList = saveDataList ?: throw Util.missingProperty("saveDataList", "saveDataList", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TorteTroData?) {
        // Writing a null entry requires wrapping this adapter with nullSafe(); no key is ever
        // omitted, and an empty list is written as [].
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id"); intAdapter.toJson(writer, value.id)
        writer.name("title"); stringAdapter.toJson(writer, value.title)
        writer.name("scenarioId"); intAdapter.toJson(writer, value.scenarioId)
        writer.name("scenarioTitle"); stringAdapter.toJson(writer, value.scenarioTitle)
        writer.name("image"); stringAdapter.toJson(writer, value.image)
        writer.name("roleName"); stringAdapter.toJson(writer, value.roleName)
        // List contents are written by the entity adapters resolved at construction time.
        writer.name("messageList"); listOfTorteTroPlayMessageAdapter.toJson(writer, value.messageList)
        writer.name("friendList"); listOfTorteTroPlayFriendAdapter.toJson(writer, value.friendList)
        writer.name("roomList"); listOfTorteTroPlayRoomAdapter.toJson(writer, value.roomList)
        writer.name("saveDataList"); listOfTorteTroSaveDataAdapter.toJson(writer, value.saveDataList)
        writer.endObject()
    }

    /**
     * Name shown when the adapter itself is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(${"TorteTroData"})"
}
