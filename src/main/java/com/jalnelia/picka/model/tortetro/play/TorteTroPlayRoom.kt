/*
 * Holds a room record that Moshi serialises through a generated adapter, and turns it into a
 * PlayRoom through toPlayRoom.
 */
package com.jalnelia.picka.model.tortetro.play

import com.jalnelia.picka.model.play.room.PlayRoom
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TorteTroPlayRoom(
    val id: Int?,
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
    val bookId: Int,
) {
    /**
     * id!! throws NullPointerException when id is null, so call this only on rooms that already
     * carry an id. The arguments are positional: 0 sits between recentChat and timestamp, and
     * "android" plus three empty strings follow timestamp. bookId is not passed on to PlayRoom.
     */
    fun toPlayRoom(): PlayRoom {
        return PlayRoom(
            id!!,
            scenarioId,
            roomId,
            type,
            actorList,
            actorNum,
            title,
            titleLock,
            image,
            image1,
            image2,
            image3,
            image4,
            background,
            status,
            recentChat,
            0,
            timestamp,
            "android",
            "",
            "",
            "",
            theme,
            group
        )
    }
}
