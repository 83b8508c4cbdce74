/*
 * Shows a received link message as the sender's name and avatar above a thumbnail loaded from the
 * message body. bind stores the sender it finds in the roster in a field, and the avatar click
 * reads that field to open ProfileActivity; when the sender is missing, that click does nothing. A
 * click on the thumbnail card opens LinkActivity with the body as its image extra and a fixed LINK
 * title.
 */
package app.chat.holder3

import android.content.Intent
import android.view.View
import app.binding.ItemMsgRecvLinkBinding
import app.chat.holder.MessageOnlyViewHolder
import app.image.ImageLoader
import app.play.FriendRoster
import app.theme.ThemeManager
import app.theme2.applyActorName
import com.jalnelia.picka.model.play.friend.PlayFriend
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.theme.Theme
import com.jalnelia.picka.ui.feature.link.LinkActivity
import com.jalnelia.picka.ui.feature.profile.ProfileActivity

internal class LinkMessageViewHolder(
    private val binding: ItemMsgRecvLinkBinding
) : MessageOnlyViewHolder(binding.root) {

    /**
     * Overwritten on each bind, so the avatar listener set by the latest bind sees the matching
     * friend.
     */
    private var friend: PlayFriend? = null

    private fun openFriendProfile(message: Message, view: View) {
        // Returns without opening anything when the roster had no friend for the bound sender.
        val friend = friend ?: return
        val intent = Intent(itemView.context, ProfileActivity::class.java).apply {
            putExtra("scenario_id", message.scenarioId)
            putExtra("name", friend.getDisplayName())
            putExtra("image", friend.getDisplayImage())
            putExtra("message", friend.getDisplayMessage())
            putExtra("background", friend.getDisplayBackground1())
        }
        itemView.context.startActivity(intent)
    }

    private fun openLink(message: Message, view: View) {
        val intent = Intent(itemView.context, LinkActivity::class.java).apply {
            // This is the same body value that bind loads as the thumbnail.
            putExtra("image", message.body)
            putExtra("title", "LINK")
        }
        itemView.context.startActivity(intent)
    }

    override fun bind(message: Message, friendRoster: FriendRoster?) {
        ThemeManager.registerThemeable(this)
        friend = friendRoster?.findFriend(message.who)
        binding.textActorName.text = friend?.getDisplayName()
        ImageLoader.loadWithPlaceholderColor(binding.actorProfileImage.context, friend?.getDisplayImage(), binding.actorProfileImage)
        binding.actorProfileImage.setOnClickListener { view ->
            openFriendProfile(message, view)
        }
        ImageLoader.loadWithPlaceholderColor(itemView.context, message.body, binding.imageLinkThumbnail)
        // The click target is the card around the thumbnail, not the image view inside it.
        binding.cardImage.setOnClickListener { view ->
            openLink(message, view)
        }
    }

    override fun applyTheme(theme: Theme?) {
        binding.textActorName.applyActorName(binding.root.context, theme)
    }
}
