/*
 * Shows a received short-form video message with the sender's name and avatar. bind looks up the
 * sender in the roster, keeps the friend and the message in fields, fills the name, avatar and
 * video thumbnail, and sets the click listeners. Both click listeners are created once per holder
 * and read those fields only when clicked, so they act on whatever message was bound last. An
 * avatar click opens ProfileActivity with the friend's display fields and the message's scenario
 * id. A video-area click logs the click and opens ShortFormVideoActivity with the message body as
 * the url.
 */
package app.chat.holder3

import android.content.Intent
import android.view.View
import app.binding.VideoShortFormMessageBinding
import app.chat.holder.MessageOnlyViewHolder
import app.image.ImageLoader
import app.play.FriendRoster
import app.theme.ThemeManager
import app.theme2.applyActorName
import analytics.AnalyticsLogger
import com.jalnelia.picka.model.play.friend.PlayFriend
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.theme.Theme
import com.jalnelia.picka.ui.feature.play.shortform.ShortFormVideoActivity
import com.jalnelia.picka.ui.feature.profile.ProfileActivity

/**
 * Displays a friend's name and avatar plus a video thumbnail that opens
 * the short-form video player.
 */
internal class FriendVideoViewHolder(
    private val binding: VideoShortFormMessageBinding
) : MessageOnlyViewHolder(binding.root) {

    /**
     * Set by bind. It is null when the roster is null or has no entry for message.who, and then
     * profile clicks do nothing.
     */
    private var friend: PlayFriend? = null
    /**
     * Set by bind and read by both click handlers, so the extras and log values come from the most
     * recently bound message.
     */
    private var message: Message? = null
    /**
     * Built once and reused across rebinds. It reads the fields when clicked rather than capturing
     * a message.
     */
    private val profileClickListener = View.OnClickListener { view ->
        openFriendProfile()
    }
    private val videoClickListener = View.OnClickListener { v ->
        openShortFormVideo()
    }

    private fun openFriendProfile() {
        // Returns early, without opening anything, when no friend was found for the bound message.
        val friend = friend ?: return
        val intent = Intent(itemView.context, ProfileActivity::class.java).apply {
            putExtra("scenario_id", message?.scenarioId)
            putExtra("name", friend.getDisplayName())
            putExtra("image", friend.getDisplayImage())
            putExtra("message", friend.getDisplayMessage())
            putExtra("background", friend.getDisplayBackground1())
        }
        itemView.context.startActivity(intent)
    }

    private fun openShortFormVideo() {
        // The message body is both the logged value and the url passed to the player below.
        AnalyticsLogger.logPlayShortformClick(message?.scenarioId, message?.stageId, message?.body)

        val intent = Intent(itemView.context, ShortFormVideoActivity::class.java).apply {
            putExtra("url", message?.body)
        }
        itemView.context.startActivity(intent)
    }

    /**
     * Binds the fields of [VideoShortFormMessageBinding]:
     * - textActorName -> actor's display name
     * - imageActorProfile -> profile image
     * - imageVideoThumbnail -> video thumbnail
     */
    override fun bind(message: Message, friendRoster: FriendRoster?) {
        ThemeManager.registerThemeable(this)
        // A null roster or an unknown sender leaves friend null, so the name text is set to null
        // and the avatar loads from a null url.
        friend = friendRoster?.findFriend(message.who)
        // Stored so that the shared listeners created at construction use this message.
        this.message = message
        // Name
        binding.textActorName.text = friend?.getDisplayName()
        // Avatar
        ImageLoader.loadWithPlaceholderColor(
            context = binding.imageActorProfile.context,
            imgUrl = friend?.getDisplayImage(),
            view = binding.imageActorProfile
        )
        binding.imageActorProfile.setOnClickListener { profileView ->
            openProfileWithScenario(message, profileView)
        }
        // Profile click -> friend profile
        binding.imageActorProfile.setOnClickListener(profileClickListener)
        // Video thumbnail
        ImageLoader.loadFramed(
            context = itemView.context,
            imgUrl = message.body,
            view = binding.imageVideoThumbnail
        )
        // Video click -> short-form video player
        binding.layoutVideo.setOnClickListener(videoClickListener)
    }

    /**
     * Builds the same profile intent as openFriendProfile, but takes the scenario id from the
     * given message rather than from the message field.
     */
    private fun openProfileWithScenario(msg: Message, profileView: View) {
        val friend = friend ?: return
        val intent = Intent(itemView.context, ProfileActivity::class.java).apply {
            putExtra("scenario_id", msg.scenarioId)
            putExtra("name", friend.getDisplayName())
            putExtra("image", friend.getDisplayImage())
            putExtra("message", friend.getDisplayMessage())
            putExtra("background", friend.getDisplayBackground1())
        }
        itemView.context.startActivity(intent)
    }

    override fun applyTheme(theme: Theme?) {
        // Only the actor name is restyled by the theme; the avatar and thumbnail are left
        // unchanged.
        binding.textActorName.applyActorName(binding.root.context, theme)
    }
}
