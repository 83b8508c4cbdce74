package app.chat.holder4

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import app.binding.VideoMessageBinding
import app.chat.holder.SimpleMessageViewHolder
import app.image.ImageLoader
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.theme.Theme
import com.jalnelia.picka.ui.feature.media.VideoActivity

class VideoMessageViewHolder(private val binding: VideoMessageBinding) : SimpleMessageViewHolder(binding.root) {
    override fun bind(message: Message) {
        ImageLoader.loadWithPlaceholderColor(itemView.context, message.body, binding.imageVideoThumbnail)
        binding.layoutVideo.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(message.body))
            // setDataAndType sets the same URI again along with the MIME type, so apps that handle
            // video by type can answer the implicit intent.
            intent.setDataAndType(Uri.parse(message.body), "video/*")
            try {
                itemView.context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No external player available; fall back to the in-app player.
                Log.i("VideoActivity", "VideoActivity: ${e.localizedMessage}")
                // This shadows the outer intent. It is an explicit intent for the app's own
                // activity, so it does not depend on another app being installed.
                val intent = Intent(itemView.context, VideoActivity::class.java)
                intent.putExtra("url", message.body)
                itemView.context.startActivity(intent)
            }
        }
    }

    override fun applyTheme(theme: Theme?) {
    }
}
