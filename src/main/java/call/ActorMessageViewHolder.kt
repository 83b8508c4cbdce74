/*
 * Binds a received call-complete chat row. It looks up the sender in the friend roster by
 * message.who, shows that friend's name and image, and sets the message body as the call text
 * without parsing it. Tapping the image opens ProfileActivity with the friend's details and the
 * message's scenario id. With a null roster or an unknown sender, the name and image source are
 * null and the tap does nothing.
 */
package call

import android.content.Intent
import app.binding.ReceivedCallCompleteItemBinding
import app.chat.holder.MessageOnlyViewHolder
import app.image.ImageLoader
import app.play.FriendRoster
import app.theme.ThemeManager
import app.theme2.applyActorName
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.theme.Theme
import com.jalnelia.picka.ui.feature.profile.ProfileActivity

class ActorMessageViewHolder(
    private val binding: ReceivedCallCompleteItemBinding
) : MessageOnlyViewHolder(binding.root) {
    override fun bind(message: Message, friendRoster: FriendRoster?) {
        ThemeManager.registerThemeable(this)
        val actor = friendRoster?.findFriend(message.who)
        binding.textActorName.text = actor?.getDisplayName()
        ImageLoader.loadImage(
            binding.imageActorProfile.context,
            actor?.getDisplayImage(),
            binding.imageActorProfile
        )
        // The listener captures this bind's actor and message. A later bind for another row
        // replaces it, so a recycled view opens the new friend's profile.
        binding.imageActorProfile.setOnClickListener {
            actor?.let {
                val intent = Intent(itemView.context, ProfileActivity::class.java).apply {
                    putExtra("scenario_id", message.scenarioId)
                    putExtra("name", it.getDisplayName())
                    putExtra("image", it.getDisplayImage())
                    putExtra("message", it.getDisplayMessage())
                    putExtra("background", it.getDisplayBackground1())
                }
                itemView.context.startActivity(intent)
            }
        }

        binding.textCallBody.text = message.body
    }

    /**
     * Only the actor name view is restyled; the call body keeps its layout styling.
     */
    override fun applyTheme(theme: Theme?) {
        binding.textActorName.applyActorName(binding.root.context, theme)
    }
}
