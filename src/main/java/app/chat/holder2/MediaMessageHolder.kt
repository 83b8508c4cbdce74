/*
 * Renders a narration message as plain text, a Lottie animation loaded from a URL, or an image.
 * bind hides all three views, then shows the one matching the body type and, for media, the body's
 * extension. The body is either the text itself or the media URL. Clicking an image opens the
 * viewer over the shared list unless it is an emoji, and clicking the animation replays it.
 */
package app.chat.holder2

import android.view.View
import android.widget.ImageView
import app.binding.ItemMsgNarrBinding
import app.chat.holder.ListMessageViewHolder
import app.image.ImageLoader
import app.text.substringAfterLastDot
import app.theme.ThemeManager
import app.theme2.applyNarrationMessage
import app.util.AppUtils
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.jalnelia.picka.model.play.message.Message
import messagetype.MessageType
import com.jalnelia.picka.model.play.theme.Theme

class MediaMessageHolder(val binding: ItemMsgNarrBinding) : ListMessageViewHolder(binding.root) {

    override fun bind(message: Message, imageList: ArrayList<String>) {
        ThemeManager.registerThemeable(this)
        // All three start hidden, so only the view chosen below is visible, whatever an earlier
        // bind showed.
        binding.textMessageBody.visibility = View.GONE
        binding.lottieMessageNarr.visibility = View.GONE
        binding.imageMessageNarr.visibility = View.GONE

        if (message.bodyType == MessageType.Text.code) {
            // 텍스트 기본 내러이션
            binding.textMessageBody.apply {
                visibility = View.VISIBLE
                setMessageText(this, message.body)
            }
        } else { // Animation/Picture 애니메이션 및 미디어 내러이션
            // A body such as "a/b/anim.json" is played as Lottie; any other non-text body is
            // loaded as an image.
            if (message.body.substringAfterLastDot() == "json") {
                binding.lottieMessageNarr.apply {
                    visibility = View.VISIBLE
                    setCacheComposition(true)
                    setFailureListener { onLoadFailure(it) }
                    setAnimationFromUrl(message.body)
                    // Playback starts only once the composition has loaded.
                    addLottieOnCompositionLoadedListener { playAnimation(it) }
                    setOnClickListener { onAnimationClick(this, it) }
                }
            } else { // Image
                binding.imageMessageNarr.apply {
                    visibility = View.VISIBLE
                    ImageLoader.loadLimitedWidth(itemView.context, message.body, this)
                    setOnClickListener { onImageClick(message, imageList, this@MediaMessageHolder, it) }
                }
            }
        }
    }

    override fun applyTheme(theme: Theme?) {
        binding.textMessageBody.applyNarrationMessage(binding.root.context, theme)
    }

    private fun playAnimation(animation: LottieComposition) {
        with(binding.lottieMessageNarr) {
            playAnimation()
        }
    }

    // 로딩 실패는 무시
    private fun onLoadFailure(throwable: Throwable) {
    }

    private fun onAnimationClick(lottie: LottieAnimationView, view: View) {
        // Cancelling first makes each tap restart the animation from its beginning.
        lottie.cancelAnimation()
        lottie.playAnimation()
    }

    // 이미지 클릭 시 이미지 미디어 뷰어 오픈 / 이모지 재시작
    private fun onImageClick(message: Message, imageList: ArrayList<String>, holder: MediaMessageHolder, view: View) {
        // Emoji URLs never open the viewer; an animated emoji restarts instead, and a still one
        // does nothing.
        if (!ImageLoader.isEmojiUrl(message.body)) {
            val currentImageIndex = imageList.indexOf(message.body)
            AppUtils.openImageViewer(holder.itemView.context, imageList, currentImageIndex)
        } else {
            with(view as ImageView) {
                if (ImageLoader.isAnimated(this)) ImageLoader.restartAnimation(this)
            }
        }
    }
}
