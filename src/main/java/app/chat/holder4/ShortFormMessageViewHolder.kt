/*
 * Shows a short-form video message as a thumbnail; tapping it logs an analytics event and opens
 * ShortFormVideoActivity with the message body as the "url" extra. bind stores the message in a
 * field that the shared click listener reads.
 */
package app.chat.holder4

import android.content.Intent
import android.view.View
import analytics.AnalyticsLogger
import app.binding.VideoShortFormItemBinding
import app.chat.holder.SimpleMessageViewHolder
import app.image.ImageLoader
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.theme.Theme
import com.jalnelia.picka.ui.feature.play.shortform.ShortFormVideoActivity

class ShortFormMessageViewHolder(private val binding: VideoShortFormItemBinding) : SimpleMessageViewHolder(binding.root) {
    /**
     * The listener is created once per holder and reads the message field at click time, so after
     * a rebind it uses the newest message. Before any bind, it passes nulls.
     */
    private val clickListener = View.OnClickListener {
        AnalyticsLogger.logPlayShortformClick(message?.scenarioId, message?.stageId, message?.body)
        val intent = Intent(itemView.context, ShortFormVideoActivity::class.java)
        intent.putExtra("url", message?.body)
        itemView.context.startActivity(intent)
    }

    private var message: Message? = null

    override fun bind(message: Message) {
        this.message = message
        ImageLoader.loadFramed(itemView.context, message.body, binding.imageVideoThumbnail)
        binding.layoutVideo.setOnClickListener(clickListener)
    }

    override fun applyTheme(theme: Theme?) {
    }
}
