/*
 * Holds one friend record that can be written as JSON through Moshi and through Java
 * serialization, and copies it into a TorteTroPlayFriend tied to a given book. In toTorteTro and
 * in the display getters, a non-empty effect field takes the place of its base field. toTorteTro
 * does not carry over gold, os, background2 or effectBackground2.
 */
package com.jalnelia.picka.model.play.friend

import com.jalnelia.picka.model.tortetro.play.TorteTroPlayFriend
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Moshi finds the generated adapter by naming convention, so the PlayFriendJsonAdapter class name
 * must stay in step with this class name.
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
    var description: String,
    val os: String,
    var effectName: String,
    var effectMessage: String,
    var effectImage: String,
    var effectBackground1: String,
    val effectBackground2: String,
    var timestamp: Long
) : Serializable {
    companion object {
        private const val serialVersionUID = 6885221608879236630L
        private const val FIRST_STATE = 0
        private const val SECOND_STATE = 1
        private const val THIRD_STATE = 2
        private const val FOURTH_STATE = 3

        private val DEFAULT_STATE = SECOND_STATE
        private val MAX_STATE = 9

        /**
         * Exposes FIRST_STATE, which is 0.
         */
        val firstState: Int
            get() = FIRST_STATE

        /**
         * Returns SECOND_STATE, which is 1, rather than FIRST_STATE.
         */
        val defaultState: Int
            get() = DEFAULT_STATE
    }

    /**
     * Leaves id null instead of copying this.id. ifEmpty falls back only on a zero-length string,
     * so an effect value of " " still replaces the base value. For example, effectName "" with
     * name "A" gives "A".
     */
    fun toTorteTro(bookId: Int) = TorteTroPlayFriend(
        id = null,
        scenarioId = scenarioId,
        actor = actor,
        name = effectName.ifEmpty { name },
        message = effectMessage.ifEmpty { message },
        image = effectImage.ifEmpty { image },
        background = if (effectBackground1.isNotEmpty()) {
            effectBackground1
        } else {
            background1
        },
        type = type,
        status = status,
        order = order,
        description = description,
        timestamp = timestamp,
        bookId = bookId
    )

    /**
     * Same fallback as toTorteTro: an empty effect value yields the base value.
     */
    fun getDisplayMessage(): String {
        return if (effectMessage != "") effectMessage else message
    }

    fun getDisplayName(): String {
        return if (effectName != "") effectName else name
    }

    fun getDisplayImage(): String {
        return if (effectImage != "") effectImage else image
    }

    fun getDisplayBackground1(): String {
        // background2 and effectBackground2 have no display getter.
        return if (effectBackground1 != "") effectBackground1 else background1
    }
}
