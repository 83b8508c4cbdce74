/*
 * Shows a call-style chat item from a message body parsed by ForumMessageParser. bind first
 * registers the holder for theming, then picks an icon and caption from the parsed type. Incoming
 * and completed use the completed icon, while missed and canceled use the failed icon. Completed
 * alone shows the parsed time rather than a fixed string. applyTheme tints the bubble, icon and
 * text.
 */
package chat.message

import androidx.core.content.ContextCompat
import app.binding.ItemMsgCallFakeBinding
import app.chat.holder.SimpleMessageViewHolder
import app.image.ForumMessageParser
import app.theme.ThemeManager
import app.theme2.applyUserBubbleTint
import app.theme2.applyUserIconTint
import app.theme2.bindUserTextColor
import com.jalnelia.picka.R
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.theme.Theme

class FakeCallMessageHolder(private val binding: ItemMsgCallFakeBinding) :
    SimpleMessageViewHolder(binding.root) {
    override fun bind(message: Message) {
        ThemeManager.registerThemeable(this)
        val info = ForumMessageParser.parseCallFakeInfo(message.body)
        // If parsing yields null or a null type, nothing is set, and the views keep whatever they
        // held before.
        info?.type?.let {
            // Types are matched exactly, so any other string, including a different letter case,
            // also leaves the views unchanged.
            when (it) {
                "incoming" -> {
                    binding.imageCall.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_call_completed))
                    binding.textCallBody.text =
                        binding.textCallBody.context.getString(R.string.chat_play_message_script_call_fake_message)
                }
                "missed" -> {
                    binding.imageCall.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_call_failed))
                    binding.textCallBody.text =
                        binding.textCallBody.context.getString(R.string.chat_play_message_script_call_fake_missed_message)
                }
                "canceled" -> {
                    binding.imageCall.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_call_failed))
                    binding.textCallBody.text =
                        binding.textCallBody.context.getString(R.string.chat_play_message_script_call_fake_canceled_message)
                }
                "completed" -> {
                    binding.imageCall.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_call_completed))
                    // info cannot be null here because type came from it; a null time shows an
                    // empty caption.
                    binding.textCallBody.text = info?.time ?: ""
                }
            }
        }
    }

    override fun applyTheme(theme: Theme?) {
        binding.layoutBody.applyUserBubbleTint(binding.root.context, theme)
        binding.imageCall.applyUserIconTint(binding.root.context, theme)
        binding.textCallBody.bindUserTextColor(binding.root.context, theme)
    }
}
