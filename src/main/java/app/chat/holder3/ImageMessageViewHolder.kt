/*
 * Shows a received image or Lottie animation together with the sender's name and avatar. bind
 * finds the sender in the roster and wires the avatar to ProfileActivity. It then hides both media
 * views and shows one of them based on the text after the last dot of the message body: json goes
 * to the Lottie view and anything else goes to the image view. Image clicks open the gallery
 * viewer at this image's position in the passed list, or replay an animated emoji. Each image
 * click is logged with the scenario, stage and room ids given at construction.
 */
package app.chat.holder3

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import analytics.AnalyticsLogger
import app.binding.ItemImageMessageBinding
import app.chat.holder.SenderMessageViewHolder
import app.image.ImageLoader
import app.play.FriendRoster
import app.text.substringAfterLastDot
import app.theme.ThemeManager
import app.theme2.DimensionUtils
import app.util.AppUtils
import app.theme2.applyActorName
import com.jalnelia.picka.model.play.friend.PlayFriend
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.play.theme.Theme
import com.jalnelia.picka.ui.feature.profile.ProfileActivity

/**
 * [ImageMessageViewHolder] shows a received image or Lottie animation message
 * together with the sender's name and avatar.
 */
internal class ImageMessageViewHolder(
    val binding: ItemImageMessageBinding,
    private val scenarioId: Int,
    private val stageId: String?,
    private val roomId: Int
) : SenderMessageViewHolder(binding.root) {

    /**
     * Does nothing when friend is null. The name and image come in from bind; the status message
     * and background are read from the friend here.
     */
    private fun openFriendProfile(
        friend: PlayFriend?,
        context: Context,
        message: Message,
        friendName: String?,
        friendImage: String?,
        view: View
    ) {
        friend?.let {
            val intent = Intent(context, ProfileActivity::class.java).apply {
                putExtra("scenario_id", message.scenarioId)
                putExtra("name", friendName)
                putExtra("image", friendImage)
                putExtra("message", it.getDisplayMessage())
                putExtra("background", it.getDisplayBackground1())
            }
            context.startActivity(intent)
        }
    }

    /**
     * Receives Lottie load failures and drops them, so nothing is logged or shown when an
     * animation fails to load.
     */
    private fun ignoreError(throwable: Throwable) {
        // Ignore.
    }

    private fun bindImage(
        imageBinding: ItemImageMessageBinding,
        message: Message,
        imageList: ArrayList<String>
    ) {
        val imageView = imageBinding.imageMessageRecv
        imageView.visibility = View.VISIBLE
        ImageLoader.loadScaledHeight(
            context = imageView.context,
            imgUrl = message.body,
            view = imageView
        )
        // Emoji images keep square corners. Every other image gets an 8dp radius, converted to
        // pixels for the view's display density.
        binding.cardImage.radius = if (ImageLoader.isEmojiUrl(message.body)) 0f
        else DimensionUtils.dpToPx(imageView.context, 8).toFloat()

        // The listener captures this bind's message and list, so it is replaced on every rebind.
        imageView.setOnClickListener { view ->
            openImageViewer(message, imageList, imageView, view)
        }
    }

    private fun openImageViewer(
        message: Message,
        imageList: ArrayList<String>,
        imageView: ImageView,
        view: View
    ) {
        if (!ImageLoader.isEmojiUrl(message.body)) {
            // Finds the start position by url. For a list of a.png and b.png with body b.png this
            // is 1; a body missing from the list gives -1.
            val current = imageList.indexOf(message.body)
            AppUtils.openImageViewer(imageView.context, imageList, current)
        } else {
            // For emoji, a click restarts playback only when the view holds an animated image.
            // Static emoji do nothing here but are still logged below.
            if (ImageLoader.isAnimated(view as ImageView)) {
                ImageLoader.restartAnimation(view)
            }
        }
        // The click is logged in both branches, with the scenario id given at construction.
        AnalyticsLogger.logPlayClickImage(scenarioId, stageId, roomId, message.body)
    }

    private fun bindAnimation(imageBinding: ItemImageMessageBinding, message: Message) {
        val lottieView = imageBinding.lottieMessageRecv
        lottieView.visibility = View.VISIBLE
        // Caching by url lets a rebind with the same animation reuse the parsed composition.
        lottieView.setCacheComposition(true)
        lottieView.setFailureListener { t -> ignoreError(t) }
        lottieView.setAnimationFromUrl(message.body)
        // Clearing first stops a recycled view from piling up play callbacks from earlier binds.
        lottieView.removeAllLottieOnCompositionLoadedListener()
        lottieView.addLottieOnCompositionLoadedListener { composition ->
            lottieView.playAnimation()
        }
        // On click replay animation
        lottieView.setOnClickListener { v ->
            lottieView.cancelAnimation()
            // Runs after cancelAnimation, so a click during playback starts the animation over
            // instead of continuing it.
            lottieView.playAnimation()
        }
    }

    override fun bind(message: Message, friendRoster: FriendRoster?, imageList: ArrayList<String>) {
        ThemeManager.registerThemeable(this)
        val context = itemView.context
        // Null when the roster is null or lacks message.who. The name, image and avatar color then
        // fall back to null inputs.
        val friend = friendRoster?.findFriend(message.who)
        val friendName = friend?.getDisplayName()
        val friendImage = friend?.getDisplayImage()
        binding.textActorName.text = friendName
        ImageLoader.loadWithPlaceholderColor(
            context = context,
            imgUrl = friendImage,
            view = binding.imageProfile,
            colorString = ThemeManager.getColor(friend?.actor)
        )
        // Captures this bind's friend and message, so a recycled holder's avatar opens the current
        // sender.
        binding.imageProfile.setOnClickListener { view ->
            openFriendProfile(friend, context, message, friendName, friendImage, view)
        }
        // Hide image views initially
        binding.lottieMessageRecv.visibility = View.GONE
        // Both media views are hidden before one is chosen, because a recycled holder may still
        // show the view from its previous message.
        binding.imageMessageRecv.visibility = View.GONE
        // For example, a body ending in wave.json yields json and takes the Lottie path, while
        // photo.png yields png and takes the image path.
        val extension = message.body.substringAfterLastDot()
        if (extension == "json") {
            bindAnimation(binding, message)
        } else {
            bindImage(binding, message, imageList)
        }
    }

    override fun applyTheme(theme: Theme?) {
        binding.textActorName.applyActorName(binding.root.context, theme)
    }
}
