/*
 * Holds one play room's data and, through Moshi's generated adapter, its JSON form;
 * torteTroPlayRoomToPlayRoom copies it into the shared PlayRoom type.
 */
package com.jalnelia.picka_english.data.db.room.entity.tortetro

import com.jalnelia.picka_english.data.db.room.entity.PlayRoom
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TorteTroPlayRoom(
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
    val bookId: Int
) {
    /**
     * id must be set before this is called, because id!! throws NullPointerException on null; the
     * literal 0, "android" and three empty strings fill PlayRoom arguments that this class has no
     * property for.
     */
    fun torteTroPlayRoomToPlayRoom(): PlayRoom =
        PlayRoom(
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
            ""
        )
}
