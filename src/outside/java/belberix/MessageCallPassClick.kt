/*
 * Click handler for an incoming call message that passes on the call. Inside PlayControl.run it
 * sends a callback and then feeds in a received copy of the message, rebuilt with the call-pass
 * body type and an empty body. It then sends the pass callback through RequestSender and logs a
 * failed call.
 */
package belberix

import android.view.View
import app.play.PlayControl
import app.protocol.request.RequestSender
import com.jalnelia.picka_english.data.protocol.model.Message
import com.jalnelia.picka_english.sys.AnalyticsLogger

class MessageCallPassClick(private val message: Message): (View) -> Unit {
    override fun invoke(view: View) {
        PlayControl.run {
            sendCallback()
            onMessage(
                Message(
                    message.ackId,
                    message.scenarioId,
                    message.stageId,
                    Message.MSG_TYPE_RECV,
                    message.roomId,
                    message.who,
                    Message.BODY_TYPE_CALL_PASS,
                    "",
                    message.timestamp
                )
            )
            // scenarioId and stageId here resolve on PlayControl, the receiver of run, because
            // this class has no such members of its own.
            RequestSender.sendPassCallback(scenarioId)
            AnalyticsLogger.logPlayCallFail(scenarioId, stageId)
        }
    }
}
