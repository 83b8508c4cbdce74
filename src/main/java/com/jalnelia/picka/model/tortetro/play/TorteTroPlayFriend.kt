/*
 * Holds one friend record that Moshi can read and write, and converts it into the app's
 * PlayFriend. Most properties are var, so a record can be changed after it is read.
 */
package com.jalnelia.picka.model.tortetro.play

import com.jalnelia.picka.model.play.friend.PlayFriend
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
    var timestamp: Long,
    val bookId: Int
) {
    /**
     * Throws NullPointerException when id is still null, so call it only once an id is set. Every
     * PlayFriend argument not taken from this record gets a fixed value: an empty string, 0 or
     * "android".
     */
    fun toPlayFriend(): PlayFriend {
        return PlayFriend(
            id!!,
            scenarioId,
            actor,
            name,
            message,
            image,
            background,
            "",
            type,
            status,
            0,
            order,
            description,
            "android",
            "",
            "",
            "",
            "",
            "",
            timestamp
        )
    }
}
