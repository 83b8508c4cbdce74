/*
 * Holds a friend record read from JSON, along with a bookId, and converts it into a PlayFriend.
 */
package com.jalnelia.picka_english.data.db.room.entity.tortetro

import com.jalnelia.picka_english.data.db.room.entity.PlayFriend
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TorteTroPlayFriend(
    var id: Int?,
    val scenarioId: Int,
    val actor: String,
    var name: String,
    var message: String,
    var image: String,
    var background: String,
    var type: Int,
    var status: Int,
    var order: Int,
    var description: String,

    val bookId: Int
) {

    /**
     * Copies the fields by position into PlayFriend and fills the remaining arguments with fixed
     * values; bookId is not passed on, and a null id throws NullPointerException at the !! check.
     */
    fun torteTroFriendToFriend(): PlayFriend {
        return PlayFriend(
            this.id!!,
            this.scenarioId,
            this.actor,
            this.name,
            this.message,
            this.image,
            this.background,
            "",
            this.type,
            this.status,
            0,
            this.order,
            this.description,
            "android", "", "", "", "", ""
        )
    }
}
