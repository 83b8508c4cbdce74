/*
 * Shows the body text of a received text message. bind registers the holder for theming and passes
 * the body to the inherited setMessageText. applyTheme restyles that same text view with the actor
 * body style.
 */
package app.chat.holder3

import app.binding.ItemMsgRecvTextBodyBinding
import app.chat.holder.SimpleMessageViewHolder
import app.theme.ThemeManager
import app.theme2.applyActorBody
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.theme.Theme

internal class TextMessageRecvViewHolder(
    private val binding: ItemMsgRecvTextBodyBinding
) : SimpleMessageViewHolder(binding.root) {

    override fun bind(message: Message) {
        ThemeManager.registerThemeable(this)
        setMessageText(binding.textMessageRecvBody, message.body)
    }

    override fun applyTheme(theme: Theme?) {
        binding.textMessageRecvBody.applyActorBody(binding.root.context, theme)
    }
}
