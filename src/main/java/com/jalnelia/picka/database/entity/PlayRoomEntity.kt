/*
 * Stores a play room as a flat record and converts it to and from the PlayRoom model, one field at
 * a time. asExternalModel copies every field out to a PlayRoom, and the companion's
 * PlayRoom.fromPlayRoom copies the same fields back in. A field must be added to both mappers to
 * survive a round trip.
 */
package com.jalnelia.picka.database.entity

import com.jalnelia.picka.model.play.room.PlayRoom
import com.squareup.moshi.JsonClass

/**
 * Moshi generates a JSON adapter for this class at compile time, so each constructor parameter
 * name also serves as its JSON key.
 */
@JsonClass(generateAdapter = true)
data class PlayRoomEntity(
    val id: Int,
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
    var badge: Int,
    var timestamp: Long,
    var os: String,
    var effectImage: String,
    var effectTitle: String,
    var effectBackground: String,
    var theme: String,
    var group: String
) {

    // DB의 playRoom 정보를 PlayRoom 데이터 타입으로 리턴한다.
    fun asExternalModel(): PlayRoom = PlayRoom(
        id = id,
        scenarioId = scenarioId,
        roomId = roomId,
        type = type,
        title = title,
        titleLock = titleLock,
        image = image,
        image1 = image1,
        image2 = image2,
        image3 = image3,
        image4 = image4,
        background = background,
        recentChat = recentChat,
        status = status,
        actorNum = actorNum,
        actorList = actorList,
        badge = badge,
        timestamp = timestamp,
        os = os,
        effectImage = effectImage,
        effectTitle = effectTitle,
        effectBackground = effectBackground,
        theme = theme,
        group = group
    )

    /**
     * fromPlayRoom is an extension declared inside the companion, so callers need it in scope (for
     * example by importing it from PlayRoomEntity.Companion) before writing room.fromPlayRoom().
     */
    companion object {
        // Copies each field of the receiver as is, with no checks, so actorList stays one String
        // exactly as the model holds it.
        fun PlayRoom.fromPlayRoom() = PlayRoomEntity(
            id = id,
            scenarioId = scenarioId,
            roomId = roomId,
            type = type,
            title = title,
            titleLock = titleLock,
            image = image,
            image1 = image1,
            image2 = image2,
            image3 = image3,
            image4 = image4,
            background = background,
            recentChat = recentChat,
            status = status,
            actorNum = actorNum,
            actorList = actorList,
            badge = badge,
            timestamp = timestamp,
            os = os,
            effectImage = effectImage,
            effectTitle = effectTitle,
            effectBackground = effectBackground,
            theme = theme,
            group = group
        )
    }
}
