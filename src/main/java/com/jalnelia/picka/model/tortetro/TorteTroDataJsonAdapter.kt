/*
 * Reads and writes TorteTroData as a flat JSON object with ten keys. All nested adapters are
 * fetched once from the Moshi instance in the constructor and then reused, and the Int and String
 * adapters are each shared by several fields. fromJson accepts the keys in any order and fills one
 * nullable local per field. It checks for absent keys only after the object closes. toJson always
 * writes all ten keys in declaration order, so a read-then-write round trip can reorder keys and
 * drops unknown ones.
 */
package com.jalnelia.picka.model.tortetro

import com.jalnelia.picka.model.tortetro.play.TorteTroPlayFriend
import com.jalnelia.picka.model.tortetro.play.TorteTroPlayMessage
import com.jalnelia.picka.model.tortetro.play.TorteTroPlayRoom
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TorteTroDataJsonAdapter(moshi: Moshi) : JsonAdapter<TorteTroData>() {
    /**
     * The position of each key here is the index that selectName returns, and it must match the
     * when branches in fromJson; for example, "roleName" is 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "scenarioId", "scenarioTitle", "image", "roleName", "messageList", "friendList", "roomList", "saveDataList")

    /**
     * This adapter serves both id and scenarioId; the name argument is just the first field that
     * uses it.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * This adapter serves title, scenarioTitle, image and roleName.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Each list adapter hands element conversion to whatever adapter Moshi resolves for that
     * element type.
     */
    private val listOfTorteTroPlayMessageAdapter: JsonAdapter<List<TorteTroPlayMessage>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, TorteTroPlayMessage::class.java), emptySet(), "messageList")

    private val listOfTorteTroPlayFriendAdapter: JsonAdapter<List<TorteTroPlayFriend>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, TorteTroPlayFriend::class.java), emptySet(), "friendList")

    private val listOfTorteTroPlayRoomAdapter: JsonAdapter<List<TorteTroPlayRoom>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, TorteTroPlayRoom::class.java), emptySet(), "roomList")

    private val listOfTorteTroSaveDataAdapter: JsonAdapter<List<TorteTroSaveData>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, TorteTroSaveData::class.java), emptySet(), "saveDataList")

    /**
     * Each local stays null until its key is read, so a null after the loop means the key never
     * appeared.
     */
    override fun fromJson(reader: JsonReader): TorteTroData {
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
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for any key throws here. If a key repeats, the last value
                // wins; for example, id 3 followed by id 7 yields id 7.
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
            }
        }
        reader.endObject()

        // Fields are checked in declaration order, so when several are missing the error names the
        // first one, such as id before title.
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

    override fun toJson(writer: JsonWriter, value_: TorteTroData?) {
        // A null value is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its list is empty, so an empty messageList appears as [].
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("scenarioId")
        intAdapter.toJson(writer, value_.scenarioId)
        writer.name("scenarioTitle")
        stringAdapter.toJson(writer, value_.scenarioTitle)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("roleName")
        stringAdapter.toJson(writer, value_.roleName)
        writer.name("messageList")
        listOfTorteTroPlayMessageAdapter.toJson(writer, value_.messageList)
        writer.name("friendList")
        listOfTorteTroPlayFriendAdapter.toJson(writer, value_.friendList)
        writer.name("roomList")
        listOfTorteTroPlayRoomAdapter.toJson(writer, value_.roomList)
        writer.name("saveDataList")
        listOfTorteTroSaveDataAdapter.toJson(writer, value_.saveDataList)
        writer.endObject()
    }

    /**
     * The resulting text is 34 characters long, so the initial capacity of 36 avoids a resize.
     */
    override fun toString(): String = StringBuilder(36).append("GeneratedJsonAdapter(").append("TorteTroData").append(')').toString()
}
