/*
 * Binds the user's own emoji message by finding the emoji whose key equals the message text and
 * loading its image at scaled height.
 */
package app.shorts.adapter

import android.view.View
import app.binding.ItemMsgImageBinding
import app.image.ImageLoader
import com.jalnelia.picka.model.shorts.ShortsEmojiInfo
import com.jalnelia.picka.model.shorts.ShortsMessage

class ShortsEmojiViewHolder(
    private val binding: ItemMsgImageBinding,
    private val emojis: List<ShortsEmojiInfo.ShortsEmoji>
) : ShortsViewHolder(binding.root) {
    override fun bind(message: ShortsMessage) {
        // An unmatched key yields a null URL, which is passed to the loader as is.
        val imageUrl = emojis.find { it.key == message.message }?.imageUrl
        binding.imageMessageSent.visibility = View.VISIBLE
        ImageLoader.loadScaledHeight(itemView.context, imageUrl, binding.imageMessageSent)
    }
}
