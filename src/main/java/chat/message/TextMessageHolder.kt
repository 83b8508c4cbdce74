/*
 * Shows the raw message body as the item's text. The holder registers with ThemeManager before the
 * text is set, and applyTheme tints the bubble and icon and colours the text from the theme it
 * receives, which may be null.
 */
package chat.message

import app.binding.ItemMsgCallCompleteBinding
import app.chat.holder.SimpleMessageViewHolder
import app.theme.ThemeManager
import app.theme2.applyUserBubbleTint
import app.theme2.applyUserIconTint
import app.theme2.bindUserTextColor
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.theme.Theme

class TextMessageHolder(private val binding: ItemMsgCallCompleteBinding) : SimpleMessageViewHolder(binding.root) {
    override fun bind(message: Message) {
        ThemeManager.registerThemeable(this)
        binding.textCallBody.text = message.body
    }

    override fun applyTheme(theme: Theme?) {
        binding.layoutBody.applyUserBubbleTint(binding.root.context, theme)
        binding.imageCall.applyUserIconTint(binding.root.context, theme)
        binding.textCallBody.bindUserTextColor(binding.root.context, theme)
    }
}
