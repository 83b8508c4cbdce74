/*
 * Draws a divider row: bind only logs the message and registers with ThemeManager, and applyTheme
 * styles the divider from the theme.
 */
package app.chat.holder2

import android.util.Log
import app.binding.ItemMsgLineBinding
import app.chat.holder.SimpleMessageViewHolder
import app.theme.ThemeManager
import app.theme2.applyMessageLine
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.theme.Theme

class LineMessageHolder(private val binding: ItemMsgLineBinding) : SimpleMessageViewHolder(binding.root) {

    override fun bind(message: Message) {
        // The message content is not displayed here, only written to the debug log.
        Log.d("LineViewHolder", "bindItems: $message")
        ThemeManager.registerThemeable(this)
    }

    override fun applyTheme(theme: Theme?) {
        binding.divider1.applyMessageLine(binding.root.context, theme)
    }
}
