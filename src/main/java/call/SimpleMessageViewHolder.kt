/*
 * Binds a received call-pass row that shows only the sender's name and profile image, found in the
 * roster by message.who. No body or call text is set. Tapping the image opens ProfileActivity with
 * the scenario id and the friend's name, image, display message and first background.
 */
package call

import android.content.Intent
import app.binding.ItemMsgRecvCallPassBinding
import app.chat.holder.MessageOnlyViewHolder
import app.image.ImageLoader
import app.play.FriendRoster
import app.theme.ThemeManager
import app.theme2.applyActorName
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.theme.Theme
import com.jalnelia.picka.ui.feature.profile.ProfileActivity

class SimpleMessageViewHolder (
    private val binding: ItemMsgRecvCallPassBinding
) : MessageOnlyViewHolder(binding.root) {
    override fun bind(message: Message, friendRoster: FriendRoster?) {
        ThemeManager.registerThemeable(this)
        // A null roster or an unknown sender leaves actor null. The name text then becomes null
        // and the image load gets a null source.
        val actor = friendRoster?.findFriend(message.who)
        binding.textActorName.text = actor?.getDisplayName()
        ImageLoader.loadImage(
            binding.imageActorProfile.context,
            actor?.getDisplayImage(),
            binding.imageActorProfile
        )

        // If actor is null the listener is still set, but the tap starts nothing.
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
    }

    /**
     * Restyles only the actor name with the given theme, which may be null.
     */
    override fun applyTheme(theme: Theme?) {
        binding.textActorName.applyActorName(binding.root.context, theme)
    }
}
