/*
 * Holds one scenario friend record that is parsed from JSON through a Moshi-generated adapter,
 * where each display field has a matching effect field. The getActor accessors and
 * friendToTorteTroFriend share one rule: a non-empty effect value wins, otherwise the base value
 * is used. The rule is checked for each field separately.
 */
package com.jalnelia.picka_english.data.db.room.entity

import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTroPlayFriend
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter requires every non-null constructor parameter to be present in the
 * JSON, so a missing or null value makes parsing fail.
 */
@JsonClass(generateAdapter = true)
data class PlayFriend(
    val id: Int,
    val scenarioId: Int,
    val actor: String,
    var name: String,
    var message: String,
    var image: String,
    var background1: String,
    var background2: String,
    var type: Int,
    var status: Int,
    var gold: Int,
    var order: Int,
    var description : String,
    var os: String,
    var effectName: String,
    var effectMessage: String,
    var effectImage: String,
    var effectBackground1: String,
    var effectBackground2: String
) {
    companion object {
        @JvmStatic
        val FRIEND_STATUS_NO_MSG = 0
        @JvmStatic
        val FRIEND_TYPE_FRIEND = 1
        @JvmStatic
        val FRIEND_TYPE_HIDDEN = 2
        @JvmStatic
        val FRIEND_TYPE_DISABLE = 3

        @JvmStatic
        val FRIEND_STATUS_ACTIVATION = 1
        @JvmStatic
        val FRIEND_STATUS_HIDDEN = 9
    }

    /**
     * For example, effectMessage "Hi" returns "Hi", while an empty effectMessage falls back to
     * message; an effect value of only spaces still counts as non-empty.
     */
    fun getActorMessage(): String {
        return if (effectMessage != "") {
            effectMessage
        } else message
    }

    fun getActorName(): String {
        return if (effectName != "") {
            effectName
        } else name
    }

    fun getActorImage(): String {
        return if (effectImage != "") {
            effectImage
        } else image
    }

    fun getActorBackground1(): String {
        return if (effectBackground1 != "") {
            effectBackground1
        } else background1
    }

    fun getActorBackground2(): String {
        return if (effectBackground2 != "") {
            effectBackground2
        } else background2
    }


    /**
     * Applies the same override rule while copying into a TorteTroPlayFriend tagged with bookId;
     * background2, gold and os are not passed.
     */
    fun friendToTorteTroFriend(bookId: Int): TorteTroPlayFriend {
        return TorteTroPlayFriend(
            null,
            scenarioId,
            actor,
            if (effectName.isNotEmpty()) effectName else name,
            if (effectMessage.isNotEmpty()) effectMessage else message,
            if (effectImage.isNotEmpty()) effectImage else image,
            if (effectBackground1.isNotEmpty()) effectBackground1 else background1,
            type,
            status,
            order,
            description,
            bookId
        )
    }
}
