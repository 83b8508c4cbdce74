package com.jalnelia.picka.model.play.room

import com.jalnelia.picka.model.tortetro.play.TorteTroPlayRoom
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
    val os: String,
    val effectImage: String,
    val effectTitle: String,
    var effectBackground: String,
    var theme: String,
    var group: String
) {
    /**
     * The effect background wins whenever it is non-empty, the same choice toTorteTroPlayRoom
     * makes.
     */
    val displayBackground: String
        get() {
            // Only an empty string falls back. Whitespace still counts as set.
            if (effectBackground != "") {
                return effectBackground
            }
            return background
        }

    /**
     * Copies into an ending-book room tied to bookId, with id left null. A non-empty effect
     * title, image or background replaces the plain one, so the copy keeps what was shown. The id,
     * badge and os are not carried over.
     */
    fun toTorteTroPlayRoom(bookId: Int): TorteTroPlayRoom {
        return TorteTroPlayRoom(
            id = null,
            scenarioId = scenarioId,
            roomId = roomId,
            type = type,
            actorList = actorList,
            actorNum = actorNum,
            title = effectTitle.ifEmpty { title },
            titleLock = titleLock,
            image = effectImage.ifEmpty { image },
            image1 = image1,
            image2 = image2,
            image3 = image3,
            image4 = image4,
            background = effectBackground.ifEmpty { background },
            status = status,
            recentChat = recentChat,
            timestamp = timestamp,
            theme = theme,
            group = group,
            bookId = bookId
        )
    }

    companion object {
        private const val DEFAULT_TYPE = 0
        private const val FIRST_TYPE = 1
        private const val SECOND_TYPE = 2
        private const val MAX_TYPE = 99
        fun getFirstType(): Int = FIRST_TYPE
        fun getSecondType(): Int = SECOND_TYPE
        fun getDefaultType(): Int = DEFAULT_TYPE
    }
}
