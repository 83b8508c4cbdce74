/*
 * Shows a user's text message and, when the message is marked failed, a failure label and icon.
 * applyTheme colours these views from a Theme, and the holder registers itself with ThemeManager
 * each time it shows text.
 */
package app.chat.holder4

import android.view.View
import app.binding.MessageTextItemBinding
import app.chat.holder.SimpleMessageViewHolder
import app.theme.ThemeManager
import app.theme2.applyUserFailedIcon
import app.theme2.applyUserFailedTextColor
import app.theme2.applyUserMessage
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.theme.Theme

class TextMessageViewHolder(private val binding: MessageTextItemBinding) : SimpleMessageViewHolder(binding.root) {
    override fun bind(message: Message) {
        // Recycled holders may still have the failure views showing from an earlier message, so
        // all three views are hidden before being shown again as needed.
        binding.textMessageSentBody.visibility = View.GONE
        binding.textSendFail.visibility = View.GONE
        binding.imageSendFail.visibility = View.GONE
        showMessageText(message)
    }

    private fun showMessageText(message: Message) {
        // Registration happens again on every bind, and the same holder instance is passed each
        // time.
        ThemeManager.registerThemeable(this)
        val body = binding.textMessageSentBody
        body.visibility = View.VISIBLE
        setMessageText(body, message.body)

        // There is no else branch because bind has already hidden both failure views.
        if (message.isFailed) {
            binding.textSendFail.visibility = View.VISIBLE
            binding.imageSendFail.visibility = View.VISIBLE
        }
    }

    override fun applyTheme(theme: Theme?) {
        val textView = binding.textMessageSentBody
        val context = binding.root.context
        textView.applyUserMessage(context, theme)
        binding.textSendFail.applyUserFailedTextColor(context, theme)
        binding.imageSendFail.applyUserFailedIcon(theme)
    }
}
