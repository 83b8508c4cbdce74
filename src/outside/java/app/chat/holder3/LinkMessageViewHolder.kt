package app.chat.holder3

import android.content.Intent
import android.view.View
import app.binding.ItemLinkMessageBinding
import app.chat.holder.MessageOnlyViewHolder
import app.image.ImageLoader
import app.play.FriendRoster
import app.theme.ThemeManager
import app.theme2.applyActorNameText
import com.jalnelia.picka.model.play.friend.PlayFriend
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.theme.Theme
import com.jalnelia.picka.ui.feature.link.LinkActivity
import com.jalnelia.picka.ui.feature.profile.ProfileActivity

internal class LinkMessageViewHolder(
    private val binding: ItemLinkMessageBinding
) : MessageOnlyViewHolder(binding.root) {

    /**
     * Set in bind and read on avatar clicks, so a sender missing from the roster opens no profile.
     */
    private var friend: PlayFriend? = null

    private fun openFriendProfile(message: Message, view: View) {
        val friend = friend ?: return
        val intent = Intent(itemView.context, ProfileActivity::class.java).apply {
            putExtra("scenario_id", message.scenarioId)
            putExtra("name", friend.displayName)
            putExtra("image", friend.displayImage)
            putExtra("message", friend.displayMessage)
            putExtra("background", friend.displayBackground1)
        }
        itemView.context.startActivity(intent)
    }

    private fun openLink(message: Message, view: View) {
        val intent = Intent(itemView.context, LinkActivity::class.java).apply {
            // message.body is passed as the image extra, the same value loaded as the thumbnail in
            // bind. The title is always the fixed text LINK.
            putExtra("image", message.body)
            putExtra("title", "LINK")
        }
        itemView.context.startActivity(intent)
    }

    override fun bind(message: Message, friendRoster: FriendRoster?) {
        ThemeManager.instance.registerThemeable(this)
        friend = friendRoster?.findFriend(message.who)
        binding.textActorName.text = friend?.displayName
        ImageLoader.loadWithPlaceholderColor(binding.imageActorProfile.context, friend?.displayImage, binding.imageActorProfile)
        // A new listener is set on each bind and captures that bind's message, so a recycled
        // holder opens the current profile.
        binding.imageActorProfile.setOnClickListener { view ->
            openFriendProfile(message, view)
        }
        ImageLoader.loadWithPlaceholderColor(itemView.context, message.body, binding.imageLinkThumbnail)
        // The whole card is the click target, not only the thumbnail image.
        binding.cardImage.setOnClickListener { view ->
            openLink(message, view)
        }
    }

    override fun applyTheme(theme: Theme?) {
        applyActorNameText(binding.textActorName, binding.root.context, theme)
    }
}
