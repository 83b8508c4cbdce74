/*
 * Renders a follow-up master message with no profile header. While the model is typing it shows
 * only the looping typing indicator; otherwise it shows the body text and time.
 */
package app.tarot.adapter

import android.view.View
import app.binding.ItemMsgRecvTextBodyBinding
import tarot.ChatMessage

/**
 * 마스터가 보낸 메시지를 상대 메시지 형태로 표시하는 ViewHolder
 */
class MasterSayBodyViewHolder(
    private val binding: ItemMsgRecvTextBodyBinding
) : TarotMessageViewHolder(binding.root) {

    override fun bind(tarotMessageUiModel: ChatMessage) {
        val messageUiModel = tarotMessageUiModel as ChatMessage.MasterMessage
        with(binding) {
            // Both branches set the visibility of all three views because holders are recycled. A
            // row that showed the typing loop must hide it when it is rebound with finished text.
            if (messageUiModel.isTyping) {
                textMessageRecvBody.visibility = View.GONE
                textMessageRecvTime.visibility = View.GONE
                layoutTyping.visibility = View.VISIBLE
                layoutTyping.startLoop()
            } else {
                layoutTyping.visibility = View.GONE
                textMessageRecvBody.visibility = View.VISIBLE
                textMessageRecvTime.visibility = View.VISIBLE

                textMessageRecvBody.text = messageUiModel.text
                textMessageRecvTime.visibility = View.VISIBLE
                textMessageRecvTime.text = messageUiModel.time
            }
        }
    }
}
