/*
 * Binds an informational message by setting the top padding from hasMargin, registering with
 * ThemeManager and setting the body text. applyTheme restyles that text from the given theme.
 */
package app.chat.holder2

import app.binding.ItemMsgInfoBinding
import app.chat.holder.SimpleMessageViewHolder
import app.theme.ThemeManager
import app.theme2.applyInfoMessage
import com.jalnelia.picka.R
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.theme.Theme

class InfoMessageHolder(private val binding: ItemMsgInfoBinding, private val hasMargin: Boolean = false) :
    SimpleMessageViewHolder(binding.root) {

    override fun bind(message: Message) {
        // hasMargin true picks margin_28 as top padding, otherwise margin_5; left, right and
        // bottom keep their current padding.
        val margin = binding.root.resources.getDimensionPixelSize(if (hasMargin) R.dimen.margin_28 else R.dimen.margin_5)
        binding.container.setPadding(binding.container.paddingLeft, margin, binding.container.paddingRight, binding.container.paddingBottom)
        ThemeManager.registerThemeable(this)
        setMessageText(binding.textInfoBody, message.body)
    }

    override fun applyTheme(theme: Theme?) {
        binding.textInfoBody.applyInfoMessage(binding.root.context, theme)
    }
}
