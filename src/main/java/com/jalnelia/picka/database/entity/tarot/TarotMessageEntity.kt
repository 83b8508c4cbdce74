/*
 * Converts between a TarotMessage and a flat storage row tied to a master and a script, copying
 * every field other than who and type unchanged.
 */
package com.jalnelia.picka.database.entity.tarot

import app.play2.BubbleType
import app.play2.UserRole
import tarot3.TarotMessage

data class TarotMessageEntity(
    val id: Int,

    val masterId: Int,

    val scriptId: Int,

    val who: String,
    val type: String,
    val value: String,
    val timestamp: Long
) {
    /**
     * who and type are stored as lowercase enum names; parse turns them back into UserRole and
     * BubbleType.
     */
    fun asExternalModel(): TarotMessage = TarotMessage(
        id = id,
        masterId = masterId,
        scriptId = scriptId,
        who = UserRole.parse(who),
        type = BubbleType.parse(type),
        value = value,
        timestamp = timestamp
    )

    companion object {
        // A null who is written as an empty string rather than null, whereas type is read here as
        // non-null; what that empty string becomes on read depends on UserRole.parse.
        fun TarotMessage.fromExternalModel(): TarotMessageEntity = TarotMessageEntity(
            id = this.id,
            masterId = this.masterId,
            scriptId = this.scriptId,
            who = this.who?.name.orEmpty().lowercase(),
            type = this.type.name.lowercase(),
            value = this.value,
            timestamp = this.timestamp
        )
    }
}
