/*
 * Room entity and Moshi-serialisable record for one chat room of a scenario, with a base title,
 * image and background plus effect overrides. A non-empty effect value wins over its base value,
 * both when reading the background and when copying the room into a TorteTroPlayRoom tied to a
 * book.
 */
package com.jalnelia.picka.data.db.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.jalnelia.picka.data.db.room.entity.tortetro.TorteTroPlayRoom
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity
data class PlayRoom (
    @PrimaryKey
    val id: Int,
    val scenarioId: Int,
    val roomId: Int,
    val type: Int,
    var actorList: String,
    var actorNum : Int,
    var title: String,
    var titleLock: Boolean,
    var image: String,
    var image1: String,
    var image2: String,
    var image3: String,
    var image4: String,
    var background: String,
    //0:메시지없음-노출, 1:활성화, 2:잠금, 99:히든
    var status: Int,
    var recentChat: String,
    var badge: Int,
    var timestamp: Long,
    var os : String,
    var effectImage: String,
    var effectTitle: String,
    var effectBackground: String,
    var theme: String,
    //Boolean 이 아니라 String 으로 선언..
    var group: String,
) {

    /**
     * An empty effectBackground means no override, so with effectBackground "" the plain
     * background is returned.
     */
    fun getBackgroundImage(): String {
        return if(effectBackground != "") effectBackground else background
    }

    /**
     * The copy gets a null id and parentBookId set to bookId, and title, image and background
     * resolve effect-first; badge, os and the raw effect fields are not carried over.
     */
    fun playRoomToTorteTroPlayRoom(bookId: Int): TorteTroPlayRoom {
        return TorteTroPlayRoom(
            id = null,
            scenarioId = scenarioId,
            roomId = roomId,
            type = type,
            actorList = actorList,
            actorNum = actorNum,
            title = if(effectTitle.length > 0) effectTitle else title,
            titleLock = titleLock,
            image = if(effectImage.length > 0) effectImage else image,
            image1 = image1,
            image2 = image2,
            image3 = image3,
            image4 = image4,
            background = if(effectBackground.length > 0) effectBackground else background,
            status = status,
            recentChat = recentChat,
            timestamp = timestamp,
            theme = theme,
            group = group,
            parentBookId = bookId
        )
    }

    /**
     * Status codes as listed in the status comment: 0 shown with no messages, 1 active, 2 locked,
     * 99 hidden.
     */
    companion object {
        @JvmStatic
        val ROOM_STATUS_NO_MSG: Int = 0 // 메시지 없음-노출
        @JvmStatic
        val ROOM_STATUS_ACTIVATION: Int = 1 // 활성
        @JvmStatic
        val ROOM_STATUS_HIDDEN: Int = 2 // 잠금
        @JvmStatic
        val ROOM_STATUS_EFFECT_HIDDEN: Int = 99 // 히든
    }
}
