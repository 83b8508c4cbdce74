/*
 * Shows an image message either as a still or animated picture or as a Lottie animation, choosing
 * by the body's file extension. The scenario, stage and room ids serve only for the analytics
 * event logged on each image tap. Both content views are hidden first on each bind, and only the
 * chosen one is shown again.
 */
package app.chat.holder4

import android.widget.ImageView
import androidx.core.view.isVisible
import app.binding.ItemMsgImageBinding
import app.chat.holder.ListMessageViewHolder
import app.image.ImageLoader
import app.text.substringAfterLastDot
import app.theme2.DimensionUtils
import app.util.AppUtils
import analytics.AnalyticsLogger
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.theme.Theme

class ImageMessageHolder(
    val binding: ItemMsgImageBinding,
    private val scenarioId: Int,
    private val stageId: String?,
    private val roomId: Int,
) : ListMessageViewHolder(binding.root) {
    override fun bind(msg: Message, picList: ArrayList<String>) {
        // Both views are reset because a recycled holder may still show the other kind.
        binding.lottieMessageSent.isVisible = false
        binding.imageMessageSent.isVisible = false

        // The suffix after the last dot decides the kind. For example, a body ending in
        // "/intro.json" goes to bindLottie, and anything else, such as "/pic.png", goes to
        // bindImage.
        when (msg.body.substringAfterLastDot()) {
            "json" -> bindLottie(msg)
            else -> bindImage(msg, picList)
        }
    }

    private fun bindImage(msg: Message, picList: ArrayList<String>){
        binding.imageMessageSent.run {
            isVisible = true
            ImageLoader.loadScaledHeight(itemView.context, msg.body, this)
            // Emoji URLs get square corners, and other images get 8dp corners converted to pixels.
            binding.cardImage.radius =
                if(ImageLoader.isEmojiUrl(msg.body)){
                    0F
                }else{
                    DimensionUtils.dpToPx(context, 8).toFloat()
                }
            setOnClickListener {
                // Tapping an emoji restarts its animation only if it is animated. Any other image
                // opens the viewer at the body's position in picList, which is -1 if it is absent.
                when (ImageLoader.isEmojiUrl(msg.body)) {
                    true -> {
                        val imageView = it as ImageView
                        if (ImageLoader.isAnimated(imageView)) {
                            ImageLoader.restartAnimation(imageView)
                        }
                    }
                    else -> {
                        val index = picList.indexOf(msg.body)
                        AppUtils.openImageViewer(itemView.context, picList, index)
                    }
                }
                // This event is logged after either branch, so every tap is recorded, including
                // emoji taps.
                AnalyticsLogger.logPlayClickImage(
                    scenarioId,
                    stageId,
                    roomId,
                    msg.body
                )
            }
        }
    }

    private fun bindLottie(msg: Message){
        binding.lottieMessageSent.run {
            isVisible = true
            // Composition caching is on so rebinding the same URL can reuse the loaded animation.
            setCacheComposition(true)
            setFailureListener {
                // TODO lottie load 에러

            }
            setAnimationFromUrl(msg.body)
            // Playback starts only once the composition has loaded from the URL, and a tap cancels
            // and replays it from the start.
            addLottieOnCompositionLoadedListener {
                playAnimation()
            }
            setOnClickListener {
                cancelAnimation()
                playAnimation()
            }
        }
    }

    override fun applyTheme(theme: Theme?) {}
}
