/*
 * Forwards tarot session requests to three builders, TarotMessages, TarotAiMessages and
 * TarotResultMessages, and sends each result through NetManager.sendPlay2 without holding any
 * state.
 */
package outbound

import com.jalnelia.picka.model.tarot.TarotMessageHistory
import app.net.NetManager
import app.play2.TarotSessionEvent
import tarot2.TarotAiMessages
import tarot2.TarotMessages
import tarot2.TarotResultMessages

object TarotSender {

    /**
     * All eight arguments reach requestAiResponse in the same order, and variables and
     * messageHistory are passed as given, not copied here.
     */
    fun sendAiResponseRequest(
        id: Int,
        value: Int,
        command: String,
        prompt: String,
        context: String,
        index: Int,
        variables: Map<String, Any>,
        messageHistory: List<TarotMessageHistory>
    ) {
        NetManager.sendPlay2(
            TarotAiMessages.requestAiResponse(id, value, command, prompt, context, index, variables, messageHistory)
        )
    }

    fun sendResultRequest(id: Int, value: Int, index: Int) {
        NetManager.sendPlay2(TarotResultMessages.requestResult(id, value, index))
    }

    /**
     * Only event.value is sent, through the same builder object that handles AI response requests.
     */
    fun sendTarotEvent(id: Int, value: Int, event: TarotSessionEvent) {
        NetManager.sendPlay2(TarotAiMessages.recordUserTarotEvent(id, value, event.value))
    }

    fun sendTarotListRequest() {
        NetManager.sendPlay2(TarotMessages.requestTarotList())
    }

    /**
     * checkPoint may be omitted, and its default is then forwarded like any other value.
     */
    fun sendStartTarot(id: Int, checkPoint: String = "") {
        NetManager.sendPlay2(TarotMessages.startTarot(id, checkPoint))
    }
}
