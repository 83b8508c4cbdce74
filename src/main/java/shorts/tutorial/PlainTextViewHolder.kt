/*
 * Binds a user-side message: it makes the sent-message body visible and fills it with the
 * bold-formatted text.
 */
package shorts.tutorial

import android.view.View
import app.binding.MessageTextItemBinding
import com.jalnelia.picka.model.shorts.ShortsTutorialMessage

class PlainTextViewHolder(private val binding: MessageTextItemBinding) :
    MessageViewHolder(binding.root) {
    override fun bind(message: ShortsTutorialMessage) {
        binding.textMessageSentBody.visibility = View.VISIBLE
        binding.textMessageSentBody.text = formatMessage(message.message)
    }
}
