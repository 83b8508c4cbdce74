/*
 * Holds the state of one play room, mapped to and from JSON through a Moshi-generated adapter, and
 * converts it into a TorteTroPlayRoom for a given book. Wherever an effect field is non-empty, it
 * takes the place of its plain counterpart, both in the backgroundImage getter and in the
 * conversion.
 */
package com.jalnelia.picka_english.data.db.room.entity

import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTroPlayRoom
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayRoom(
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
) {
    companion object {
        @JvmStatic
        val ROOM_STATUS_NO_MSG = 0

        @JvmStatic
        val ROOM_STATUS_ACTIVATION = 1

        @JvmStatic
        val ROOM_STATUS_HIDDEN = 9

        @JvmStatic
        val ROOM_STATUS_EFFECT_HIDDEN = 99
    }

    /**
     * For example, effectBackground "fx.png" with background "bg.png" yields "fx.png", while an
     * empty effectBackground falls back to "bg.png".
     */
    val backgroundImage: String
        get() {
            return if (effectBackground != "") {
                effectBackground
            } else {
                background
            }
        }

    /**
     * Passes null in place of id, and drops badge, os and the three effect fields, so only the
     * resolved title, image and background carry over; bookId goes last.
     */
    fun playRoomToTorteTroPlayRoom(bookId: Int): TorteTroPlayRoom = TorteTroPlayRoom(
        null,
        scenarioId,
        roomId,
        type,
        actorList,
        actorNum,
        if (effectTitle.isNotEmpty()) effectTitle else title,
        titleLock,
        if (effectImage.isNotEmpty()) effectImage else image,
        image1,
        image2,
        image3,
        image4,
        if (effectBackground.isNotEmpty()) effectBackground else background,
        status,
        recentChat,
        timestamp,
        bookId
    )
}
