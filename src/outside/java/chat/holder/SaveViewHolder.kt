package chat.holder

import android.util.Log
import app.binding.SaveBinding
import app.chat.holder.SimpleMessageViewHolder
import app.theme.ThemeManager
import com.jalnelia.picka.app.theme2.applySaveBackground
import com.jalnelia.picka.app.theme2.applySaveText
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.theme.Theme

class SaveViewHolder(private val binding: SaveBinding) : SimpleMessageViewHolder(binding.root) {
    override fun bind(message: Message) {
        Log.d("SaveViewHolder", "bindItems: $message")
        // Registering with ThemeManager is what lets applyTheme restyle the label and both
        // dividers. This happens again on every bind.
        ThemeManager.registerThemeable(this)
    }
    /**
     * Both dividers use the save-background styling.
     */
    override fun applyTheme(theme: Theme) {
        applySaveText(binding.textSave, binding.root.context, theme)
        applySaveBackground(binding.divider1, binding.root.context, theme)
        applySaveBackground(binding.divider2, binding.root.context, theme)
    }
}
