/*
 * Shows a link message as a thumbnail loaded from the body URL. Tapping the card opens
 * LinkActivity, passing that same URL as the "image" extra and a fixed "LINK" title.
 */
package app.chat.holder4

import app.binding.ItemMsgLinkBinding
import app.chat.holder.SimpleMessageViewHolder
import app.image.ImageLoader
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.theme.Theme
import com.jalnelia.picka.ui.feature.link.LinkActivity

class LinkMessageHolder(private val binding: ItemMsgLinkBinding) : SimpleMessageViewHolder(binding.root) {

    override fun bind(msg: Message) {
        ImageLoader.loadImage(itemView.context, msg.body, binding.imageLinkThumbnail)

        binding.cardImage.setOnClickListener {
            val intent = android.content.Intent(itemView.context, LinkActivity::class.java)
            intent.putExtra("image", msg.body)
            intent.putExtra("title", "LINK")
            itemView.context.startActivity(intent)
        }
    }

    override fun applyTheme(theme: Theme?) {}
}
