/*
 * Pairs an optional TorteTro with the play messages that belong to it.
 */
package tortetro

import com.jalnelia.picka.model.tortetro.TorteTro
import com.jalnelia.picka.model.tortetro.play.TorteTroPlayMessage

data class TorteTroWithMessage(
    var torteTro: TorteTro? = null,
    var messages: List<TorteTroPlayMessage> = emptyList(),
) {
    /**
     * Reads the stage id of the first message, so an empty message list throws
     * NoSuchElementException.
     */
    fun getStageId(): String {
        return messages.first().stageId
    }
}
