/*
 * Holds one play room as a data class that Moshi can serialize and converts it into the shared
 * PlayRoom type. The annotation makes Moshi code generation produce its JSON adapter.
 * torteTroPlayRoomToPlayRoom copies the matching fields across and fills the remaining PlayRoom
 * parameters with fixed values.
 */
package com.jalnelia.picka.data.db.room.entity.tortetro

import com.jalnelia.picka.data.db.room.entity.PlayRoom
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
    var theme: String,
    val group: String,
    val bookId: Int
) {
    /**
     * Throws NullPointerException if id is still null, so call it only once id holds a value. The
     * unnamed arguments fill PlayRoom parameters by position, so changing the order of that
     * constructor's parameters would shift them.
     */
    fun torteTroPlayRoomToPlayRoom() = PlayRoom(
        id = id!!,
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
        0,
        timestamp = timestamp,
        "android",
        "",
        "",
        "",
        theme = theme,
        group = group
    )
}
