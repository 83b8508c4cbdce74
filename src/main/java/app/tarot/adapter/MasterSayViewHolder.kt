/*
 * Renders the first master message in a run. It shows the profile image and name above the same
 * typing-or-text body that the follow-up holder uses.
 */
package app.tarot.adapter

import android.view.View
import app.binding.ItemMsgRecvTextBeginBinding
import app.image.ImageLoader
import tarot.ChatMessage

class MasterSayViewHolder(
    private val binding: ItemMsgRecvTextBeginBinding,
) : TarotMessageViewHolder(binding.root) {

    override fun bind(tarotMessageUiModel: ChatMessage) {
        val messageUiModel = tarotMessageUiModel as ChatMessage.MasterMessage
        // Profile and name are filled whether or not the master is still typing.
        ImageLoader.loadImage(itemView.context, messageUiModel.profileUrl, binding.imageProfile)
        binding.textActorName.text = messageUiModel.name
        with(binding) {
            // All three visibilities come from isTyping on each bind, so a recycled row never
            // keeps a stale mix. While typing, body and time text are left as they were because
            // they are hidden.
            textMessageRecvBody.visibility = if (messageUiModel.isTyping) View.GONE else View.VISIBLE
            textMessageRecvTime.visibility = if (messageUiModel.isTyping) View.GONE else View.VISIBLE
            layoutTyping.visibility = if (messageUiModel.isTyping) View.VISIBLE else View.GONE

            if (messageUiModel.isTyping) {
                layoutTyping.startLoop()
            } else {
                textMessageRecvBody.text = messageUiModel.text
                textMessageRecvTime.text = messageUiModel.time
            }
        }
    }
}
