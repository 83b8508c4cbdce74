/*
 * Holds one play message as a Moshi-serializable record and converts it to and from
 * TorteTroPlayMessage by copying all twelve fields one to one. Only id is nullable and mutable;
 * every other field is required.
 */
package com.jalnelia.picka.database.entity.tortetro

import com.jalnelia.picka.model.tortetro.play.TorteTroPlayMessage
import com.squareup.moshi.JsonClass

/**
 * Moshi looks up the adapter for this class by name, as TorteTroPlayMessageEntityJsonAdapter in
 * this package, so renaming either class breaks lookup.
 */
@JsonClass(generateAdapter = true)
data class TorteTroPlayMessageEntity(
    var id: Int?,
    val ackId: String,
    val scenarioId: Int,
    val stageId: String,
    val type: Int,
    val roomId: Int,
    val who: String,
    val bodyType: Int,
    val body: String,
    val timestamp: Long,
    val bookId: Int,
    val failed: Boolean
) : ExternalModel<TorteTroPlayMessage> {

    /**
     * Copies each field under the same name, so a property added here must also be added to
     * TorteTroPlayMessage, to fromPlayMessage and to both directions of the JSON adapter.
     */
    override fun asExternalModel(): TorteTroPlayMessage = TorteTroPlayMessage(
        id = id,
        ackId = ackId,
        scenarioId = scenarioId,
        stageId = stageId,
        type = type,
        roomId = roomId,
        who = who,
        bodyType = bodyType,
        body = body,
        timestamp = timestamp,
        bookId = bookId,
        failed = failed,
    )

    companion object {
        // Declared inside the companion, this extension is usable only where the companion is in
        // scope, such as through an import of the companion member.
        fun TorteTroPlayMessage.fromPlayMessage(): TorteTroPlayMessageEntity =
            TorteTroPlayMessageEntity(
                id = id,
                ackId = ackId,
                scenarioId = scenarioId,
                stageId = stageId,
                type = type,
                roomId = roomId,
                who = who,
                bodyType = bodyType,
                body = body,
                timestamp = timestamp,
                bookId = bookId,
                failed = failed
            )
    }
}
