package com.jalnelia.picka.database.entity.tortetro

import androidx.room.Embedded
import androidx.room.Relation
import tortetro.TorteTroWithMessage

/**
 * Room fills messages with rows whose book_id matches the embedded id. A null embedded book gives
 * a null torteTro.
 */
data class TorteTroWithMessageEntity(
    @Embedded
    val torteTroEntity: TorteTroEntity?,

    @Relation(
        parentColumn = "id",
        entityColumn = "book_id"
    )
    val messages: List<TorteTroPlayMessageEntity>,
) {
    fun toExternalModel(): TorteTroWithMessage {
        return TorteTroWithMessage(
            torteTro = torteTroEntity?.asExternalModel(),
            messages = messages.map { it.asExternalModel() }
        )
    }

    companion object
}
