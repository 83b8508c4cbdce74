/*
 * Shows a message the user sent, writing its text and time into the sent-message layout.
 */
package app.tarot.adapter

import android.view.View
import app.binding.MessageTextItemBinding
import tarot.ChatMessage

class UserSayViewHolder(
    private val binding: MessageTextItemBinding
) : TarotMessageViewHolder(binding.root) {

    override fun bind(tarotMessageUiModel: ChatMessage) {
        val messageUiModel = tarotMessageUiModel as ChatMessage.UserMessage
        with(binding) {
            // Both views are forced visible on each bind, so a recycled row never stays hidden.
            textMessageSentBody.visibility = View.VISIBLE
            textMessageSentBody.text = messageUiModel.text
            textMessageSentTime.visibility = View.VISIBLE
            textMessageSentTime.text = messageUiModel.time
        }
    }
}
