/*
 * Holds a divider-line chat row; binding leaves the inflated static layout untouched.
 */
package app.tarot.adapter

import app.binding.ItemMsgLineBinding
import tarot.ChatMessage

class DividerViewHolder(
    private val binding: ItemMsgLineBinding
) : TarotMessageViewHolder(binding.root) {

    override fun bind(tarotMessageUiModel: ChatMessage) {
    }
}
