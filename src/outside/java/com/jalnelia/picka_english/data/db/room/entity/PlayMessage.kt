/*
 * Holds one message of a play room and converts it into a TorteTroPlayMessage tied to a given
 * book.
 */
package com.jalnelia.picka_english.data.db.room.entity

import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTroPlayMessage

data class PlayMessage(
    val id: Int,
    val ackId: String,
    val scenarioId: Int,
    val stageId: String,
    val type: Int,
    val roomId: Int,
    val who: String,
    val bodyType: Int,
    val body: String,
    val timestamp: Long,
) {
    /**
     * Passes null in place of id and appends bookId last; the arguments are positional, so their
     * order must follow the TorteTroPlayMessage constructor.
     */
    fun playMessageToTorteTroMessage(bookId: Int): TorteTroPlayMessage = TorteTroPlayMessage(
        null,
        ackId,
        scenarioId,
        stageId,
        type,
        roomId,
        who,
        bodyType,
        body,
        timestamp,
        bookId
    )
}
