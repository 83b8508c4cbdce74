/*
 * Binds the first text in a run from another sender, filling the profile image, name and body
 * after finding the sender in actors by who.
 */
package app.shorts.adapter

import androidx.core.content.ContextCompat
import app.binding.ItemMsgRecvTextBeginBinding
import app.image.ImageLoader
import com.jalnelia.picka.R
import com.jalnelia.picka.model.shorts.ShortsActorInfo
import com.jalnelia.picka.model.shorts.ShortsMessage

/**
 * 상대방 프로필, 이름 + 텍스트 메시지
 */
class ShortsActorViewHolder(
    private val binding: ItemMsgRecvTextBeginBinding,
    private val actors: List<ShortsActorInfo>
) : ShortsViewHolder(binding.root) {

    override fun bind(message: ShortsMessage) {
        // With no matching actor nothing is bound, not even the body text, so a recycled row keeps
        // its old contents.
        val actor = actors.find { it.who == message.who } ?: return
        ImageLoader.loadWithPlaceholderColor(itemView.context, actor.profileImageUrl, binding.imageProfile)
        binding.textActorName.text = actor.name
        binding.textActorName.setTextColor(ContextCompat.getColor(
            binding.root.context,
            R.color.text_primary_alt_black
        ))
        binding.textMessageRecvBody.text = message.message
    }
}
