/*
 * View holder whose content comes from its layout alone: bind reads nothing from the message and
 * only registers the holder with ThemeManager. applyTheme then tints the bubble, the icon and the
 * body text from the given theme, which may be null.
 */
package chat.message

import app.binding.CallMessageBinding
import app.chat.holder.SimpleMessageViewHolder
import app.theme.ThemeManager
import app.theme2.applyUserBubbleTint
import app.theme2.applyUserIconTint
import app.theme2.bindUserTextColor
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.theme.Theme

class CallMessageHolder(private val binding: CallMessageBinding) : SimpleMessageViewHolder(binding.root) {
    override fun bind(message: Message) {
        ThemeManager.registerThemeable(this)
    }

    override fun applyTheme(theme: Theme?) {
        binding.layoutBody.applyUserBubbleTint(binding.root.context, theme)
        binding.imageCall.applyUserIconTint(binding.root.context, theme)
        binding.textCallBody.bindUserTextColor(binding.root.context, theme)
    }

}
