/*
 * Binds a follow-up actor message, which has no profile or name, either as an animated typing
 * indicator or as body text with its time.
 */
package chat.view

import android.view.View
import app.binding.ItemMsgRecvTextBodyBinding
import chat.Message2

class ActorSayBodyViewHolder(private val binding: ItemMsgRecvTextBodyBinding) : MessageViewHolder(
    binding.root) {
    override fun bind(message: Message2) {
        // Any other Message2 subtype fails this cast with ClassCastException.
        message as Message2.ActorSay
        // Both branches set every visibility, because a recycled holder may still show the
        // previous message's state.
        if (message.typing) {
            binding.textMessageRecvBody.setVisibility(View.GONE)
            binding.textMessageRecvTime.setVisibility(View.GONE)
            binding.layoutTyping.setVisibility(View.VISIBLE)
            binding.layoutTyping.startLoop()
        } else {
            binding.layoutTyping.setVisibility(View.GONE)
            binding.textMessageRecvBody.setVisibility(View.VISIBLE)
            binding.textMessageRecvTime.setVisibility(View.VISIBLE)
            binding.textMessageRecvBody.setText(message.text)
            binding.textMessageRecvTime.setText(message.time)
        }
    }
}
