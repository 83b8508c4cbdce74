/*
 * Click handler that, on any click, sends an OK callback for the clicked message's scenario
 * through RequestSender.
 */
package belberix

import android.view.View
import app.protocol.request.RequestSender
import com.jalnelia.picka_english.data.protocol.model.Message

class MessageScenarioClick(val message: Message) : (View) -> Unit {
    override fun invoke(view: View) {
        RequestSender.sendOkCallback(message.scenarioId)
    }
}
