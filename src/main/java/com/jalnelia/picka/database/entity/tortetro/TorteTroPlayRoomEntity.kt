/*
 * Holds one play room's stored fields as a Moshi-serializable data class and converts it to and
 * from the TorteTroPlayRoom model. Both conversions pass every field across by name without
 * changing any value, so a round trip returns the same field values.
 */
package com.jalnelia.picka.database.entity.tortetro

import com.jalnelia.picka.model.tortetro.play.TorteTroPlayRoom
import com.squareup.moshi.JsonClass

/**
 * The Moshi annotation builds this class's JSON adapter from its constructor parameters, so
 * renaming or adding a parameter changes the JSON field names or the set of fields.
 */
@JsonClass(generateAdapter = true)
data class TorteTroPlayRoomEntity(
    var id: Int?,
    val scenarioId: Int,
    val roomId: Int,
    val type: Int,
    var actorList: String,
    var actorNum: Int,
    var title: String,
    var titleLock: Boolean,
    var image: String,
    var image1: String,
    var image2: String,
    var image3: String,
    var image4: String,
    var background: String,
    var status: Int,
    var recentChat: String,
    var timestamp: Long,
    var theme: String,
    val group: String,
    val bookId: Int
) {
    /**
     * Passes all twenty properties straight to the model constructor; id may be null, for example
     * for a room not yet stored, and stays null.
     */
    fun asExternalModel(): TorteTroPlayRoom {
        return TorteTroPlayRoom(
            id = id,
            scenarioId = scenarioId,
            roomId = roomId,
            type = type,
            actorList = actorList,
            actorNum = actorNum,
            title = title,
            titleLock = titleLock,
            image = image,
            image1 = image1,
            image2 = image2,
            image3 = image3,
            image4 = image4,
            background = background,
            status = status,
            recentChat = recentChat,
            timestamp = timestamp,
            theme = theme,
            group = group,
            bookId = bookId
        )
    }

    companion object {
        /**
         * Declared as an extension inside the companion, so callers must import
         * TorteTroPlayRoomEntity.Companion.fromModel to call it on a model.
         */
        fun TorteTroPlayRoom.fromModel(): TorteTroPlayRoomEntity {
            // Mirror of asExternalModel: a field added to one side must be added to both mappings,
            // or it is dropped in one direction.
            return TorteTroPlayRoomEntity(
                id = id,
                scenarioId = scenarioId,
                roomId = roomId,
                type = type,
                actorList = actorList,
                actorNum = actorNum,
                title = title,
                titleLock = titleLock,
                image = image,
                image1 = image1,
                image2 = image2,
                image3 = image3,
                image4 = image4,
                background = background,
                status = status,
                recentChat = recentChat,
                timestamp = timestamp,
                theme = theme,
                group = group,
                bookId = bookId
            )
        }
    }
}
