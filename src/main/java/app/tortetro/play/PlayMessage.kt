/*
 * Holds one play message and converts it into a TorteTroPlayMessage tied to a book.
 */
package app.tortetro.play

import com.jalnelia.picka.model.tortetro.play.TorteTroPlayMessage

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
    val failed: Boolean,
) {
    /**
     * Passes null in place of this message's id and inserts the caller's bookId between timestamp
     * and failed.
     */
    fun toTorteTroPlayMessage(bookId: Int): TorteTroPlayMessage {
        return TorteTroPlayMessage(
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
            bookId,
            failed,
        )
    }
}
