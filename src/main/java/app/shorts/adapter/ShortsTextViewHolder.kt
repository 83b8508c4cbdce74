/*
 * Binds a follow-up text from the same other sender, showing only the body with no profile or
 * name.
 */
package app.shorts.adapter

import app.binding.ItemMsgRecvTextBodyBinding
import com.jalnelia.picka.model.shorts.ShortsMessage

class ShortsTextViewHolder(
    private val binding: ItemMsgRecvTextBodyBinding
) : ShortsViewHolder(binding.root) {
    override fun bind(message: ShortsMessage) {
        binding.textMessageRecvBody.text = message.message
    }
}
