/*
 * Binds a follow-on line from the same speaker: it shows the body text with bold formatting, with
 * no name or picture.
 */
package shorts.tutorial

import android.view.View
import app.binding.ItemMsgRecvTextBodyBinding
import com.jalnelia.picka.model.shorts.ShortsTutorialMessage

class NarrationViewHolder(private val binding: ItemMsgRecvTextBodyBinding) :
    MessageViewHolder(binding.root) {
    override fun bind(message: ShortsTutorialMessage) {
        binding.textMessageRecvBody.visibility = View.VISIBLE
        binding.textMessageRecvBody.text = formatMessage(message.message)
    }
}
