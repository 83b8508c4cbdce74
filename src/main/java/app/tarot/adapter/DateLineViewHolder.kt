/*
 * Shows a date-line chat item by putting the message's text into the info layout.
 */
package app.tarot.adapter

import app.binding.ItemMsgInfoBinding
import tarot.ChatMessage

class DateLineViewHolder(
    private val binding: ItemMsgInfoBinding
) : TarotMessageViewHolder(binding.root) {

    override fun bind(tarotMessageUiModel: ChatMessage) {
        // The cast throws if this holder is bound to any other ChatMessage subtype.
        val dateLine = tarotMessageUiModel as ChatMessage.DateLine
        binding.textInfoBody.text = dateLine.text
    }
}
