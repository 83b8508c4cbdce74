/*
 * Converts between a Moshi-serializable record and the PlayFriend model by copying all twenty
 * fields by name in each direction. asExternalModel and fromExternalModel form a round trip only
 * while both copy the same fields. id, scenarioId and actor cannot be reassigned after
 * construction, while every other field is a var.
 */
package com.jalnelia.picka.database.entity

import com.jalnelia.picka.model.play.friend.PlayFriend
import com.squareup.moshi.JsonClass

/**
 * Moshi generates a JSON adapter at build time; no parameter has a default, so JSON lacking any
 * field, or holding null for one, fails to parse.
 */
@JsonClass(generateAdapter = true)
data class PlayFriendEntity(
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
    var os: String,
    var effectName: String,
    var effectMessage: String,
    var effectImage: String,
    var effectBackground1: String,
    var effectBackground2: String,
    var timestamp: Long,
) {
    /**
     * Reassigning this entity's var fields afterwards leaves the returned PlayFriend unchanged,
     * since values are read at call time.
     */
    fun asExternalModel() = PlayFriend(
        id = id,
        scenarioId = scenarioId,
        actor = actor,
        name = name,
        message = message,
        image = image,
        background1 = background1,
        background2 = background2,
        type = type,
        status = status,
        gold = gold,
        order = order,
        description = description,
        os = os,
        effectName = effectName,
        effectMessage = effectMessage,
        effectImage = effectImage,
        effectBackground1 = effectBackground1,
        effectBackground2 = effectBackground2,
        timestamp = timestamp,
    )

    companion object {
        // Because this extension sits in the companion, callers outside the class must import it
        // through PlayFriendEntity.Companion.
        fun PlayFriend.fromExternalModel() = PlayFriendEntity(
            id = id,
            scenarioId = scenarioId,
            actor = actor,
            name = name,
            message = message,
            image = image,
            background1 = background1,
            background2 = background2,
            type = type,
            status = status,
            gold = gold,
            order = order,
            description = description,
            os = os,
            effectName = effectName,
            effectMessage = effectMessage,
            effectImage = effectImage,
            effectBackground1 = effectBackground1,
            effectBackground2 = effectBackground2,
            timestamp = timestamp,
        )
    }
}
