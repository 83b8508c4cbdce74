package app.chat.holder3

import app.binding.ItemTextMessageRecvBinding
import app.chat.holder.SimpleMessageViewHolder
import app.theme.ThemeManager
import app.theme2.applyActorBodyStyle
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.theme.Theme

internal class TextMessageRecvViewHolder(
    private val binding: ItemTextMessageRecvBinding
) : SimpleMessageViewHolder(binding.root) {

    override fun bind(message: Message) {
        // Registration is repeated on every bind, so a recycled holder is registered again before
        // its body text is set.
        ThemeManager.instance.registerThemeable(this)
        setMessageText(binding.textMessageRecvBody, message.body)
    }

    /**
     * Only the body text view is styled, and a null theme is passed through as is.
     */
    override fun applyTheme(theme: Theme?) {
        applyActorBodyStyle(binding.textMessageRecvBody, binding.root.context, theme)
    }
}
