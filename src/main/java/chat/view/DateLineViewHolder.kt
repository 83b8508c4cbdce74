/*
 * Shows a DateLine message's text in the info row; any other subtype fails the cast.
 */
package chat.view

import app.binding.ItemMsgInfoBinding
import chat.Message2

class DateLineViewHolder(private val binding: ItemMsgInfoBinding) : MessageViewHolder(binding.root) {
    override fun bind(message: Message2) {
        message as Message2.DateLine
        binding.textInfoBody.setText(message.text)
    }
}
