/*
 * Shows a save marker row: a text between two dividers. bind only logs the message and registers
 * the holder with ThemeManager. ThemeManager can then call applyTheme to recolour the text and
 * both dividers for the given theme.
 */
package chat.holder

import android.util.Log
import app.binding.SaveBinding
import app.chat.holder.SimpleMessageViewHolder
import app.theme.ThemeManager
import app.theme2.applySaveLine
import app.theme2.applySaveTextColor
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.theme.Theme

class SaveViewHolder(private val binding: SaveBinding) : SimpleMessageViewHolder(binding.root) {
    override fun bind(message: Message) {
        Log.d("SaveViewHolder", "bindItems: $message")
        ThemeManager.registerThemeable(this)
    }
    override fun applyTheme(theme: Theme?) {
        binding.textSave.applySaveTextColor(binding.root.context, theme)
        binding.divider1.applySaveLine(binding.root.context, theme)
        binding.divider2.applySaveLine(binding.root.context, theme)
    }
}
