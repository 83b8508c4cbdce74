/*
 * Binds a chat message whose body parses into bubble info. It fills a card's title, subtitle and
 * button label, and the button sends the parsed info to the shared click listener. Theme changes
 * are ignored.
 */
package chat.holder

import android.view.View
import com.jalnelia.picka.R
import app.binding.RennoVanMessageBinding
import app.chat.holder.SimpleMessageViewHolder
import app.image.ForumMessageParser
import app.theme2.setClickListener
import com.jalnelia.picka.io.ShortsMapper
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.theme.Theme

class BubbleViewHolder(
    private val binding: RennoVanMessageBinding,
    private val messageClickListener: ShortsMapper
) : SimpleMessageViewHolder(binding.root) {
    override fun bind(message: Message) {
        // The body is parsed again on each bind, so a recycled holder shows the current message's
        // info or hides the card.
        val rennoVanInfo = ForumMessageParser.parseBubbleInfo(message.body)
        // A body that does not parse hides the card and drops its click handler.
        if (rennoVanInfo != null) {
            binding.cardRennoVan.visibility = View.VISIBLE
            binding.title.text = rennoVanInfo.title
            binding.subtitle.text = rennoVanInfo.subtitle
            // A null hasEnd is treated like false, so only an explicit true gives the enter label
            // and anything else gives the start label.
            binding.btnEnterRennoVanPlayRoom.text = if (rennoVanInfo.hasEnd == true) {
                itemView.context.getString(R.string.chat_play_message_request_bubble_enter_button)
            } else {
                itemView.context.getString(R.string.chat_play_message_request_bubble_start_button)
            }
            // The lambda captures this bind's parsed info, so a tap reports the bubble that is
            // currently shown.
            binding.btnEnterRennoVanPlayRoom.setClickListener { messageClickListener.onBubbleClicked(rennoVanInfo) }
        } else {
            binding.cardRennoVan.visibility = View.GONE
            binding.btnEnterRennoVanPlayRoom.setOnClickListener(null)
        }
    }

    override fun applyTheme(theme: Theme?) { /* no-op */ }
}
