/*
 * Maps a play-friend record between the TorteTroPlayFriend model and a Moshi-serializable entity.
 * Each direction copies all thirteen fields one to one, so both types must keep the same fields in
 * the same order.
 */
package com.jalnelia.picka.database.entity.tortetro

import com.jalnelia.picka.model.tortetro.play.TorteTroPlayFriend
import com.squareup.moshi.JsonClass

/**
 * Moshi finds the generated TorteTroPlayFriendEntityJsonAdapter in this package by its name, so
 * any field added to this constructor must also be read and written in that adapter.
 */
@JsonClass(generateAdapter = true)
data class TorteTroPlayFriendEntity(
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
    val bookId: Int,
): ExternalModel<TorteTroPlayFriend> {
    companion object {
        // Builds an entity from the external play-friend model
        fun TorteTroPlayFriend.fromExternal(): TorteTroPlayFriendEntity {
            // These arguments are positional. Swapping two fields of the same type in either
            // class, such as name and message, still compiles but silently exchanges their values.
            return TorteTroPlayFriendEntity(
                this.id,
                this.scenarioId,
                this.actor,
                this.name,
                this.message,
                this.image,
                this.background,
                this.type,
                this.status,
                this.order,
                this.description,
                this.timestamp,
                this.bookId,
            )
        }
    }

    /**
     * Also positional, and relies on TorteTroPlayFriend declaring the same thirteen fields in
     * the same order. id stays nullable in both directions.
     */
    override fun asExternalModel(): TorteTroPlayFriend {
        return TorteTroPlayFriend(
            id,
            scenarioId,
            actor,
            name,
            message,
            image,
            background,
            type,
            status,
            order,
            description,
            timestamp,
            bookId,
        )
    }
}
