/*
 * Binds the first message in an actor's run: a circular profile image and the actor's name, then
 * either a typing indicator or the text with its time.
 */
package chat.view

import android.view.View
import app.binding.ItemMsgRecvTextBeginBinding
import app.image.ImageLoader
import chat.Message2

class ActorSayViewHolder(private val binding: ItemMsgRecvTextBeginBinding) : MessageViewHolder(
    binding.root) {
    override fun bind(message: Message2) {
        message as Message2.ActorSay
        val context = itemView.context
        ImageLoader.loadCircle(context, message.profileUrl, binding.imageProfile)
        binding.textActorName.setText(message.name)
        // The typing flag hides the body and time and shows the typing layout, so only one of the
        // two states is visible.
        binding.textMessageRecvBody.setVisibility(if (!message.typing) View.VISIBLE else View.GONE)
        binding.textMessageRecvTime.setVisibility(if (!message.typing) View.VISIBLE else View.GONE)
        binding.layoutTyping.setVisibility(if (message.typing) View.VISIBLE else View.GONE)

        // While typing, text and time are left as they were because they are hidden.
        if (message.typing) {
            binding.layoutTyping.startLoop()
        } else {
            binding.textMessageRecvBody.setText(message.text)
            binding.textMessageRecvTime.setText(message.time)
        }
    }
}
