package app.chat.holder3

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import app.binding.RecvVideoItemBinding
import app.chat.holder.MessageOnlyViewHolder
import app.image.ImageLoader
import app.play.FriendRoster
import app.theme.ThemeManager
import app.theme2.applyActorName
import com.jalnelia.picka.model.play.friend.PlayFriend
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.theme.Theme
import com.jalnelia.picka.ui.feature.media.VideoActivity
import com.jalnelia.picka.ui.feature.profile.ProfileActivity

internal class VideoMessageViewHolder(
    private val binding: RecvVideoItemBinding
) : MessageOnlyViewHolder(binding.root) {

    /**
     * Set by bind; when it is null, avatar clicks return without opening a profile.
     */
    private var friend: PlayFriend? = null

    private fun openFriendProfile(message: Message, view: View) {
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

    private fun openVideo(message: Message, view: View) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(message.body))
        intent.setDataAndType(Uri.parse(message.body), "video/*")
        try {
            itemView.context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app can handle the uri as video, so playback falls back to the in-app player.
            Log.i("VideoActivity", "VideoActivity: ${e.localizedMessage}")
            val viewerIntent = Intent(itemView.context, VideoActivity::class.java).apply {
                putExtra("url", message.body)
            }
            itemView.context.startActivity(viewerIntent)
        } catch (e: NullPointerException) {
            // Handled the same way as a missing handler app: the error is logged and the in-app
            // player opens.
            Log.i("VideoActivity", "VideoActivity: ${e.localizedMessage}")
            val viewerIntent = Intent(itemView.context, VideoActivity::class.java).apply {
                putExtra("url", message.body)
            }
            itemView.context.startActivity(viewerIntent)
        }
    }

    override fun bind(message: Message, friendRoster: FriendRoster?) {
        ThemeManager.registerThemeable(this)
        friend = friendRoster?.findFriend(message.who)
        binding.textActorName.text = friend?.getDisplayName()
        ImageLoader.loadWithPlaceholderColor(binding.actorProfile.context,
            friend?.getDisplayImage(), binding.actorProfile)
        binding.actorProfile.setOnClickListener { view ->
            openFriendProfile(message, view)
        }
        // The body serves as the thumbnail source here and as the playback url in openVideo.
        ImageLoader.loadWithPlaceholderColor(itemView.context,
            message.body, binding.videoThumbnail)
        // Captures this bind's message, so each rebind replaces the target url.
        binding.layoutVideo.setOnClickListener { view ->
            openVideo(message, view)
        }
    }

    override fun applyTheme(theme: Theme?) {
        binding.textActorName.applyActorName(binding.root.context, theme)
    }
}
