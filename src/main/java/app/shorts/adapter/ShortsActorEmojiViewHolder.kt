/*
 * Binds a received emoji message. The sender's profile image and name come from actors, matched on
 * who. The emoji image comes from emojis, matched by using the message text as the key.
 */
package app.shorts.adapter

import android.view.View
import app.binding.ItemImageMessageBinding
import app.image.ImageLoader
import com.jalnelia.picka.model.shorts.ShortsActorInfo
import com.jalnelia.picka.model.shorts.ShortsEmojiInfo
import com.jalnelia.picka.model.shorts.ShortsMessage

/**
 * 상대방 프로필, 이름 + 이모지 메시지
 */
class ShortsActorEmojiViewHolder(
    private val binding: ItemImageMessageBinding,
    private val actors: List<ShortsActorInfo>,
    private val emojis: List<ShortsEmojiInfo.ShortsEmoji>
) : ShortsViewHolder(binding.root) {

    override fun bind(message: ShortsMessage) {
        // If no actor shares the message's who, binding stops here, so a recycled row keeps
        // whatever views it showed before.
        val actor = actors.find { it.who == message.who } ?: return
        ImageLoader.loadWithPlaceholderColor(itemView.context, actor.profileImageUrl, binding.imageProfile)
        binding.textActorName.text = actor.name

        // A message text with no matching emoji key leaves imageUrl null, which is still passed on
        // to the loader.
        val imageUrl = emojis.find { it.key == message.message }?.imageUrl
        binding.imageMessageRecv.visibility = View.VISIBLE
        ImageLoader.loadScaledHeight(itemView.context, imageUrl, binding.imageMessageRecv)
    }
}
