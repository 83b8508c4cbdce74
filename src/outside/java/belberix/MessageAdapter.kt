/*
 * Renders a play chat as a RecyclerView from a mixed list of Message and WaitInfo items. Each item
 * is mapped to a view type by its sender type and body type and, for received text, by whether it
 * continues the previous message; each view type has its own holder that binds text, images,
 * Lottie animations, audio, video, links, promotions, calls or a wait row. Callers append, trim,
 * clear and update items, while the adapter keeps an ordered list of non-emoji image URLs for the
 * image viewer and the position of the current wait row. Audio playback runs through the
 * PlayViewModel; the adapter only tracks which received or sent audio row owns it and pushes
 * progress to that row.
 */
package belberix

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.binding2.CallCompleteMsgBinding
import app.binding2.ItemMsgRecvCallPassBinding
import app.binding2.ItemMsgRecvCallbackBinding
import app.binding2.ItemMsgNarrBinding
import app.binding2.ItemMsgSaveBinding
import app.binding2.ItemMsgVideoBinding
import app.binding2.ItemMsgVideoShortFormBinding
import app.binding2.ItemMsgWaitBinding
import app.binding2.MessageLinkItemBinding
import app.binding2.MsgInfoItemBinding
import app.binding2.MsgRecvImageBinding
import app.binding2.MsgRecvLinkItemBinding
import app.binding2.MsgRecvTextBodyBinding
import app.binding2.PlayFriendBindingBase
import app.binding2.PromotionMessageBinding
import app.binding2.PromotionMessageBinding2
import app.binding2.ReceivedMessageBeginBinding
import app.binding2.ReceivedSoundMessageBinding
import app.binding2.RecvVideoShortFormBinding
import app.binding2.SentMessageBinding
import app.binding2.SoundMsgBinding
import app.binding2.DividerBindingBase
import app.currency.ImageLoader
import app.currency.JsonAdapters
import app.currency.SpannableTextFormatter
import app.extensions.formatShortDateTime
import app.extensions.formatTime
import app.extensions.setMergedClickActions
import app.extensions.substringAfterLastDot
import app.extensions.unescapeNewlines
import app.play.FriendProvider
import app.play.PlayControl
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.data.db.room.entity.PlayFriend
import com.jalnelia.picka_english.data.protocol.model.Message
import com.jalnelia.picka_english.data.protocol.model.WaitInfo
import com.jalnelia.picka_english.sys.AnalyticsLogger
import com.jalnelia.picka_english.ui.feature.link.LinkActivity
import com.jalnelia.picka_english.ui.feature.media.VideoActivity
import com.jalnelia.picka_english.ui.feature.play.PlayViewModel
import com.jalnelia.picka_english.ui.feature.play.PlayViewModel.PlayerStatus
import com.jalnelia.picka_english.ui.feature.play.WaitStatus
import com.jalnelia.picka_english.ui.feature.play.shortform.ShortFormVideoActivity
import com.jalnelia.picka_english.ui.feature.profile.ProfileActivity
import com.jalnelia.picka_english.ui.model.Promotion
import hd.ClickAction
import id.AppUtils
import java.util.Date

/**
 * roomId, sessionKey and sceneIndex are handed to holders for analytics events and profile extras;
 * the PlayViewModel drives audio playback, and the ticket view model supplies the benefit state
 * that wait rows read when they bind.
 */
class MessageAdapter(
    private val roomId: Int,
    private val sessionKey: String,
    private val sceneIndex: Int,
    private val mediaPlayerViewModel: PlayViewModel,
    private val playTicketViewModel: BundleTicketViewModel
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be set through setWaitClickListener before the first wait row is created, because
     * onCreateViewHolder reads it and an unset lateinit throws.
     */
    private lateinit var waitClickListener: WaitClickListener
    /**
     * Position of the wait row that addWaitInfo last appended; removeWaitInfo sets it back to null
     * once it acts.
     */
    private var waitIndex: Int? = null
    /**
     * Sender lookup for received rows. Holders receive it at bind time, so a provider set later
     * only affects rows bound after that.
     */
    private var friendProvider: FriendProvider? = null
    /**
     * Binding of the received audio row that currently owns playback; updatePlaybackProgress
     * writes into it and resetSoundPlayback returns it to idle and clears it.
     */
    private var currentSoundBinding: ReceivedSoundMessageBinding? = null
    /**
     * Sent-audio counterpart of currentSoundBinding, used whenever controlsVisible is not true.
     */
    private var currentSentSoundBinding: SoundMsgBinding? = null
    /**
     * Message and WaitInfo items in display order; an index here is the adapter position.
     */
    private val messageList: ArrayList<Any> = ArrayList()
    /**
     * Passed by reference to the image holders, so a viewer opened by a later tap also sees URLs
     * added after that row was bound.
     */
    private val imageUrlList: ArrayList<String> = ArrayList()
    /**
     * One attribute set shared by the players of both audio holders.
     */
    private val audioAttributes: AudioAttributes =
        AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()

    /**
     * Binds up to three promotion buttons to the title, subtitle and body text views, in that
     * order. Extra buttons are ignored and a null list binds none. Any binding other than
     * PromotionMessageBinding2 is cast to PromotionMessageBinding.
     */
    private val promotionButtonHandler: (Any, List<Promotion.PromotionButton>?, String) -> Unit =
        { binding, buttonList, description ->
            val includedBinding = when (binding) {
                is PromotionMessageBinding2 -> binding.includedBinding
                else -> (binding as PromotionMessageBinding).scriptPromotion
            }

            val button1 = includedBinding.titleText
            val button2 = includedBinding.subtitleText
            val button3 = includedBinding.bodyText

            button1.visibility = View.GONE
            button2.visibility = View.GONE
            button3.visibility = View.GONE

            buttonList?.forEachIndexed { index, promotionButton ->
                when (index) {
                    // Each visible button gets its own click listener, which logs the click and
                    // runs that button's action with the card's description.
                    0 -> bindPromotionButton(button1, promotionButton, description)
                    1 -> bindPromotionButton(button2, promotionButton, description)
                    2 -> bindPromotionButton(button3, promotionButton, description)
                }
            }
        }

    /**
     * Narration row that shows a text body, a Lottie animation when the body URL ends in json, or
     * otherwise an image; only the view of the chosen branch is made visible.
     */
    class NarrationMediaHolder(val binding: ItemMsgNarrBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Message, imgList: ArrayList<String>) {
            // All three views are hidden first because a recycled holder may still show the
            // previous item's content.
            binding.imageMessageNarr.visibility = View.GONE
            binding.lottieMessageNarr.visibility = View.GONE
            binding.textMessageBody.visibility = View.GONE
            // Body type is checked first, so a text body that happens to end in .json is still
            // shown as text.
            if (item.bodyType == Message.BODY_TYPE_TEXT) {
                binding.textMessageBody.visibility = View.VISIBLE
                SpannableTextFormatter.setSpannableText(item.body, binding.textMessageBody)
            } else if (item.body.substringAfterLastDot() == "json") {
                binding.lottieMessageNarr.visibility = View.VISIBLE


                binding.lottieMessageNarr.run {
                    // Composition caching is turned on only on Android O and above.
                    val isOverO = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) true else false
                    setCacheComposition(isOverO)
                    // An empty failure listener replaces Lottie's default one, which throws when a
                    // URL load fails; a failed animation just stays blank.
                    setFailureListener { _ -> }
                    // The animation is loaded from the body URL; playback starts only when the
                    // composition arrives, through the loaded listener just below.
                    setAnimationFromUrl(item.body)
                    addLottieOnCompositionLoadedListener {
                        playAnimation()
                    }
                    // Tapping replays the animation from the start.
                    setOnClickListener {
                        cancelAnimation()
                        playAnimation()
                    }
                }
            } else {
                // Any body that is neither text nor json is treated as an image URL.
                binding.imageMessageNarr.visibility = View.VISIBLE

                ImageLoader.loadSizedFromUrl(
                    itemView.context,
                    item.body,
                    binding.imageMessageNarr
                )

                binding.imageMessageNarr.setOnClickListener {
                    if (!ImageLoader.isEmojiUrl(item.body)) {
                        // Non-emoji images open the shared viewer at their index in imgList. Emoji
                        // only restart, and only when they are GIFs.
                        val imageIndex = imgList.indexOf(item.body)
                        // indexOf gives -1 when the body was never added to imgList, which only
                        // collects bodies of messages whose body type is BODY_TYPE_IMAGE.
                        AppUtils.openImageViewer(itemView.context, imgList, imageIndex)
                    } else {
                        val image = it as ImageView
                        // An emoji that is not a GIF ignores the tap.
                        if (ImageLoader.isGifView(image)) {
                            ImageLoader.restartGif(image)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sent row with the same text, animation or image choice as the narration row, plus an
     * analytics event when its image is tapped.
     */
    class SentMediaHolder(
        val binding: SentMessageBinding,
        private val roomId: Int,
        private val sessionKey: String,
        private val sceneIndex: Int
    ) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Message, imgList: ArrayList<String>) {
            binding.bodyText.visibility = View.GONE
            binding.lottieMessageSent.visibility = View.GONE
            binding.imageMessageSent.visibility = View.GONE

            // The first matching branch wins: text body type, then a json URL, then an image.
            when {
                item.bodyType == Message.BODY_TYPE_TEXT -> {
                    binding.bodyText.visibility = View.VISIBLE
                    SpannableTextFormatter.setSpannableText(item.body, binding.bodyText)
                }

                item.body.substringAfterLastDot() == "json" -> {
                    binding.lottieMessageSent.visibility = View.VISIBLE


                    // Same Lottie setup as the narration row: caching from Android O on, a blank
                    // view on failure, play once loaded and replay from the start on tap.
                    binding.lottieMessageSent.run {
                        val isOverO = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) true else false
                        setCacheComposition(isOverO)
                        setFailureListener { _ -> }
                        setAnimationFromUrl(item.body)
                        addLottieOnCompositionLoadedListener {
                            playAnimation()
                        }
                        setOnClickListener {
                            cancelAnimation()
                            playAnimation()
                        }
                    }
                }

                else -> {
                    binding.imageMessageSent.visibility = View.VISIBLE

                    // Loaded scaled to the view width, unlike the narration row, which uses the
                    // sized load.
                    ImageLoader.loadScaledToWidth(
                        itemView.context,
                        item.body,
                        binding.imageMessageSent
                    )

                    // Emoji get square corners; other images get an 8 dp radius.
                    binding.cardView.radius = if (ImageLoader.isEmojiUrl(item.body)) {
                        0f
                    } else {
                        AppUtils.scaleByDensity(8).toFloat()
                    }

                    binding.imageMessageSent.setOnClickListener {
                        if (!ImageLoader.isEmojiUrl(item.body)) {
                            val imageIndex = imgList.indexOf(item.body)
                            AppUtils.openImageViewer(itemView.context, imgList, imageIndex)
                        } else {
                            val image = it as ImageView
                            if (ImageLoader.isGifView(image)) {
                                ImageLoader.restartGif(image)
                            }
                        }

                        // Logged after the viewer opens or the GIF restarts, for emoji and other
                        // images alike.
                        AnalyticsLogger.logPlayClickImage(
                            roomId, sessionKey, sceneIndex, item.body
                        )
                    }
                }
            }
        }
    }

    /**
     * Received text that starts a run of messages: shows the sender's name and avatar with the
     * body, and applies the end-of-run time rule.
     */
    class ReceivedTextHolder(
        private val binding: ReceivedMessageBeginBinding,
        private val roomId: Int,
        private val sessionKey: String
    ) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            currentMessage: Message,
            nextMessage: Message?,
            friendProvider: FriendProvider?
        ) {
            // The message body goes into nameText, and the sender's actor name goes into
            // messageText just below.
            SpannableTextFormatter.setSpannableText(currentMessage.body, binding.nameText, true)
            val context = itemView.context
            // A missing provider or unknown sender leaves name and image null. The image then
            // falls back to the actor colour, and the profile tap does nothing.
            val friend = friendProvider?.getFriend(currentMessage.who)
            val actorName = friend?.actorName
            val actorImage = friend?.actorImage

            binding.messageText.text = actorName

            ImageLoader.loadWithFallbackColor(
                context,
                actorImage,
                binding.profileImage,
                PlayControl.getActorColor(friend?.actor)
            )

            // The listener is replaced on every bind and captures this message and friend, so it
            // always opens the profile of the item last bound.
            binding.profileImage.setOnClickListener {
                if (friend != null) {
                    val intent = Intent(context, ProfileActivity::class.java)
                    intent.apply {
                        putExtra("scenario_id", currentMessage.scenarioId)
                        putExtra("name", actorName)
                        putExtra("image", actorImage)
                        putExtra("message", friend.actorMessage)
                        putExtra("background", friend.actorBackground1)
                    }
                    context.startActivity(intent)

                    // Only this holder logs the profile tap; the other holders open the profile
                    // without an event.
                    AnalyticsLogger.logClickProfile(
                        roomId,
                        sessionKey,
                        friend.actor,
                        AnalyticsLogger.LogScreen.PLAY.value2
                    )
                }
            }

            // The time label appears only on the last message of a run. It is blanked when the
            // next item has the same sender and the same formatted time. A null next (end of list
            // or a WaitInfo) always shows the time.
            val isNextMessageFromSameSender =
                nextMessage != null && nextMessage.who == currentMessage.who
            // Both times go through formatTime, so two messages whose timestamps differ but format
            // to the same text count as the same time.
            val currentTime = formatTime(Date(currentMessage.timestamp))
            val nextTime = nextMessage?.timestamp?.let { formatTime(Date(it)) }
            if (isNextMessageFromSameSender && currentTime == nextTime) {
                binding.timeText.text = ""
            } else {
                binding.timeText.text = currentTime
            }
        }
    }

    /**
     * Follow-on received text shown without name or avatar; it uses the same end-of-run time rule
     * as ReceivedTextHolder.
     */
    class ContinuedTextHolder(private val binding: MsgRecvTextBodyBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(currentMessage: Message, nextMessage: Message?) {
            SpannableTextFormatter.setSpannableText(currentMessage.body, binding.textBody, true)

            val isNextMessageFromSameSender =
                nextMessage != null && nextMessage.who == currentMessage.who
            val currentTime = formatTime(Date(currentMessage.timestamp))
            val nextTime = nextMessage?.timestamp?.let { formatTime(Date(it)) }
            if (isNextMessageFromSameSender && currentTime == nextTime) {
                binding.textTime.text = ""
            } else {
                binding.textTime.text = currentTime
            }
        }
    }

    /**
     * An inner class, so it can reach the adapter's audio attributes, the current playback
     * bindings and resetSoundPlayback.
     */
    inner class ReceivedAudioHolder(
        private val binding: ReceivedSoundMessageBinding,
        private val viewModel: PlayViewModel
    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Sender of the bound message, read again by the avatar listener at tap time.
         */
        private var friend: PlayFriend? = null
        /**
         * Player kept only until it reports the clip's duration.
         */
        private var durationPlayer: MediaPlayer? = null

        fun bind(item: Message, friendProvider: FriendProvider?) {
            friend = friendProvider?.getFriend(item.who)

            binding.apply {
                // Hands the sender, possibly null, to the layout's data binding.
                setFriend(this@ReceivedAudioHolder.friend)
                profileImage.setOnClickListener {
                    this@ReceivedAudioHolder.friend?.let {
                        val context = itemView.context
                        val intent = Intent(context, ProfileActivity::class.java)
                        intent.apply {
                            putExtra("scenario_id", item.scenarioId)
                            putExtra("name", it.name)
                            putExtra("image", it.image)
                            putExtra("message", it.actorMessage)
                            putExtra("background", it.actorBackground1)
                        }
                        context.startActivity(intent)
                    }
                }

                // Every touch is consumed so the user cannot drag the bar; progress moves only
                // through updatePlaybackProgress.
                soundSeekBar.setOnTouchListener { _, _ ->
                    true
                }

                // This player only reads the clip's duration to size the bar and fill the length
                // label. Playback itself goes through the view model with the URL set on tap. A
                // new player is created and prepared on every bind.
                this@ReceivedAudioHolder.durationPlayer?.release()
                val mediaPlayer = MediaPlayer().apply {
                    setAudioAttributes(audioAttributes)
                    // The message body is the clip's URL.
                    setDataSource(item.body)
                    setOnPreparedListener { mp ->
                        soundSeekBar.max = mp.duration
                        durationText.text = AppUtils.formatMinutesSeconds(mp.duration)
                        // The player is released as soon as the duration is read; the identity
                        // check clears the field only while no later bind has replaced this
                        // player.
                        mp.release()
                        if (this@ReceivedAudioHolder.durationPlayer === mp) this@ReceivedAudioHolder.durationPlayer = null
                    }
                    // Preparation is asynchronous, so the bar's max and the length label fill in
                    // when it completes.
                    prepareAsync()
                }
                this@ReceivedAudioHolder.durationPlayer = mediaPlayer

                // Play tap: the play icon gives way to the pause background and the stop image is
                // tinted grey4D before the code decides whether to resume or start again.
                playIcon.setOnClickListener {
                    playIcon.visibility = View.INVISIBLE
                    backgroundImage.visibility = View.VISIBLE
                    statusImage.setColorFilter(
                        PorterDuffColorFilter(
                            AppUtils.getColorById(R.color.grey4D),
                            PorterDuff.Mode.SRC_IN
                        )
                    )

                    // controlsVisible also records which kind of clip owns the player: true for
                    // received rows, false for sent rows. Resuming applies only when this row
                    // already owns playback. PAUSE resumes through RESTART, STOP starts over
                    // through START, and any other status ignores the tap.
                    if (viewModel.controlsVisible.value == true && currentSoundBinding == binding) {
                        when (viewModel.playerStatus.value) {
                            PlayerStatus.PAUSE -> viewModel.setPlayerStatus(PlayerStatus.RESTART)
                            PlayerStatus.STOP -> viewModel.setPlayerStatus(PlayerStatus.START)
                            else -> return@setOnClickListener
                        }
                    } else {
                        // resetSoundPlayback picks which row to clear from the current
                        // controlsVisible value, so it must run before setControlsVisible(true).
                        // That way a sent clip that was playing gets its idle look back, and this
                        // row is not the one cleared.
                        resetSoundPlayback()
                        // Claiming ownership here lets later progress updates and stop taps find
                        // this row.
                        currentSoundBinding = binding
                        // The clip URL is handed to the view model before the START status.
                        viewModel.setUrlData(item.body)
                        viewModel.setPlayerStatus(PlayerStatus.START)
                        viewModel.setControlsVisible(true)
                    }
                }

                // Pause tap restores the play icon and asks the view model to pause.
                backgroundImage.setOnClickListener {
                    backgroundImage.visibility = View.INVISIBLE
                    playIcon.visibility = View.VISIBLE
                    viewModel.setPlayerStatus(PlayerStatus.PAUSE)
                }

                statusImage.setOnClickListener {
                    // Taps are ignored before any playback status exists, and stop applies only to
                    // the row that owns playback.
                    if (viewModel.playerStatus.value == PlayerStatus.NONE) return@setOnClickListener
                    if (viewModel.controlsVisible.value == true && currentSoundBinding == binding) {
                        viewModel.setPlayerStatus(PlayerStatus.STOP)
                    }
                }

            }
        }
    }

    /**
     * Received image or Lottie row with the sender's name and avatar; image taps work as in the
     * sent row, including the analytics event.
     */
    class ReceivedImageHolder(
        val binding: MsgRecvImageBinding,
        private val roomId: Int,
        private val sessionKey: String,
        private val sceneIndex: Int
    ) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: Message,
            imgList: ArrayList<String>,
            friendProvider: FriendProvider?
        ) {
            val context = itemView.context
            val friend = friendProvider?.getFriend(item.who)
            val actorName = friend?.actorName
            val actorImage = friend?.actorImage

            // As in ReceivedTextHolder, messageText carries the sender's name.
            binding.messageText.text = actorName

            ImageLoader.loadWithFallbackColor(
                context,
                actorImage,
                binding.profileImage,
                PlayControl.getActorColor(friend?.actor)
            )

            binding.profileImage.setOnClickListener {
                if (friend != null) {
                    val intent = Intent(context, ProfileActivity::class.java)
                    intent.apply {
                        putExtra("scenario_id", item.scenarioId)
                        putExtra("name", actorName)
                        putExtra("image", actorImage)
                        putExtra("message", friend.actorMessage)
                        putExtra("background", friend.actorBackground1)
                    }
                    context.startActivity(intent)
                }
            }

            // Both media views are hidden first, so a recycled holder shows only the one chosen
            // below.
            binding.lottieView.visibility = View.GONE
            binding.image.visibility = View.GONE

            // Unlike the narration row there is no text branch; any body that is not json is
            // loaded as an image.
            if (item.body.substringAfterLastDot() == "json") {
                binding.lottieView.visibility = View.VISIBLE

                binding.lottieView.run {
                    val isOverO = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    setCacheComposition(isOverO)
                    setFailureListener { _ -> }
                    setAnimationFromUrl(item.body)
                    addLottieOnCompositionLoadedListener {
                        playAnimation()
                    }
                    setOnClickListener {
                        cancelAnimation()
                        playAnimation()
                    }
                }
            } else {
                binding.image.visibility = View.VISIBLE

                ImageLoader.loadScaledToWidth(
                    context,
                    item.body,
                    binding.image
                )

                binding.card.radius = if (ImageLoader.isEmojiUrl(item.body)) {
                    0f
                } else {
                    AppUtils.scaleByDensity(8).toFloat()
                }

                // The listener captures this item and its context, and is replaced on every bind.
                binding.image.setOnClickListener {
                    if (!ImageLoader.isEmojiUrl(item.body)) {
                        val imageIndex = imgList.indexOf(item.body)
                        AppUtils.openImageViewer(context, imgList, imageIndex)
                    } else {
                        val image = it as ImageView
                        if (ImageLoader.isGifView(image)) {
                            ImageLoader.restartGif(image)
                        }
                    }

                    AnalyticsLogger.logPlayClickImage(
                        roomId, sessionKey, sceneIndex, item.body
                    )
                }
            }
        }
    }

    /**
     * Received link card: the body is an image URL shown as the thumbnail, and a tap opens
     * LinkActivity with that image and the fixed title LINK.
     */
    class ReceivedLinkHolder(private val binding: MsgRecvLinkItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Stored so the avatar listener reads the sender of the latest bind.
         */
        private var friend: PlayFriend? = null

        fun bind(item: Message, friendProvider: FriendProvider?) {
            friend = friendProvider?.getFriend(item.who)

            binding.setPlayFriend(friend)
            binding.imageProfile.setOnClickListener {
                friend?.let {
                    val context = itemView.context
                    val intent = Intent(context, ProfileActivity::class.java)
                    intent.apply {
                        putExtra("scenario_id", item.scenarioId)
                        putExtra("name", it.name)
                        putExtra("image", it.image)
                        putExtra("message", it.actorMessage)
                        putExtra("background", it.actorBackground1)
                    }
                    context.startActivity(intent)
                }
            }

            ImageLoader.loadWithFallbackColor(
                itemView.context,
                item.body,
                binding.imageLink
            )

            binding.cardRoot.setOnClickListener {
                val intent = Intent(itemView.context, LinkActivity::class.java)
                intent.apply {
                    putExtra("image", item.body)
                    putExtra("title", "LINK")
                }
                itemView.context.startActivity(intent)
            }
        }
    }

    /**
     * Received video row: the body serves both as the thumbnail source and as the video URL.
     */
    class ReceivedVideoHolder(private val binding: PlayFriendBindingBase) :
        RecyclerView.ViewHolder(binding.root) {
        private var friend: PlayFriend? = null

        fun bind(item: Message, friendProvider: FriendProvider?) {
            friend = friendProvider?.getFriend(item.who)

            binding.setFriend(friend)
            binding.profileImage.setOnClickListener {
                friend?.let {
                    val context = itemView.context
                    val intent = Intent(context, ProfileActivity::class.java)
                    intent.apply {
                        putExtra("scenario_id", item.scenarioId)
                        putExtra("name", it.name)
                        putExtra("image", it.image)
                        putExtra("message", it.actorMessage)
                        putExtra("background", it.actorBackground1)
                    }
                    context.startActivity(intent)
                }
            }

            ImageLoader.loadWithFallbackColor(
                itemView.context,
                item.body,
                binding.imageVideoThumbnail
            )

            binding.videoPlayButton.setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(item.body))
                intent.setDataAndType(Uri.parse(item.body), "video/*")
                try {
                    itemView.context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    val grantedIntent = Intent(itemView.context, VideoActivity::class.java)
                    grantedIntent.putExtra("url", item.body)
                    itemView.context.startActivity(grantedIntent)
                }
            }
        }
    }

    /**
     * Received short-form video: its thumbnail comes from the video URL, and a tap logs the click
     * and opens ShortFormVideoActivity with that URL.
     */
    class ReceivedShortFormHolder(private val binding: RecvVideoShortFormBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var friend: PlayFriend? = null
        /**
         * Latest bound message, read by both listeners when they are clicked.
         */
        private var message: Message? = null

        fun bind(item: Message, friendProvider: FriendProvider?) {
            friend = friendProvider?.getFriend(item.who)
            message = item

            binding.setFriend(friend)
            binding.profileImage.setOnClickListener(profileClickListener)

            ImageLoader.loadVideoThumbnail(
                itemView.context,
                item.body,
                binding.videoThumbnail
            )

            binding.videoLayout.setOnClickListener(videoClickListener)
        }

        /**
         * Both listeners are created once per holder and read friend and message at click time, so
         * they follow the latest bind.
         */
        private val profileClickListener = View.OnClickListener {
            friend?.let { savedFriend ->
                val context = itemView.context
                val intent = Intent(context, ProfileActivity::class.java)
                intent.apply {
                    putExtra("scenario_id", message?.scenarioId)
                    putExtra("name", savedFriend.name)
                    putExtra("image", savedFriend.image)
                    putExtra("message", savedFriend.actorMessage)
                    putExtra("background", savedFriend.actorBackground1)
                }
                context.startActivity(intent)
            }
        }

        private val videoClickListener = View.OnClickListener {
            // The event carries the scenario, stage and URL of the tapped video.
            AnalyticsLogger.logPlayShortformClick(
                message?.scenarioId,
                message?.stageId,
                message?.body
            )
            val intent = Intent(itemView.context, ShortFormVideoActivity::class.java)
            intent.putExtra("url", message?.body)
            itemView.context.startActivity(intent)
        }
    }

    /**
     * Sent video row: the same external-player-then-VideoActivity flow as ReceivedVideoHolder,
     * with no sender info.
     */
    class SentVideoHolder(private val binding: ItemMsgVideoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Message) {
            ImageLoader.loadWithFallbackColor(
                itemView.context,
                item.body,
                binding.imageVideoThumbnail
            )

            binding.layoutVideo.setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(item.body))
                intent.setDataAndType(Uri.parse(item.body), "video/*")
                try {
                    itemView.context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    val grantedIntent = Intent(itemView.context, VideoActivity::class.java)
                    grantedIntent.putExtra("url", item.body)
                    itemView.context.startActivity(grantedIntent)
                }
            }
        }
    }

    /**
     * Sent short-form video with the same click flow as the received one, but no sender.
     */
    class SentShortFormHolder(private val binding: ItemMsgVideoShortFormBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var message: Message? = null

        fun bind(item: Message) {
            message = item

            // message was set just above, so the safe call always reads the bound item.
            ImageLoader.loadVideoThumbnail(itemView.context, message?.body, binding.imagePlay)

            binding.layoutVideo.setOnClickListener(clickListener)
        }

        /**
         * Created once per holder; it reads message when clicked, so it follows the latest bind.
         */
        private val clickListener = View.OnClickListener {
            AnalyticsLogger.logPlayShortformClick(
                message?.scenarioId,
                message?.stageId,
                message?.body
            )
            val intent = Intent(itemView.context, ShortFormVideoActivity::class.java)
            intent.putExtra("url", message?.body)
            itemView.context.startActivity(intent)
        }
    }

    /**
     * Sent link card with the same image thumbnail and LinkActivity tap as the received one.
     */
    class SentLinkHolder(private val binding: MessageLinkItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Message) {
            ImageLoader.loadWithFallbackColor(
                itemView.context,
                item.body,
                binding.imageLinkThumbnail
            )

            binding.cardRoot.setOnClickListener {
                val intent = Intent(itemView.context, LinkActivity::class.java)
                intent.apply {
                    putExtra("image", item.body)
                    putExtra("title", "LINK")
                }
                itemView.context.startActivity(intent)
            }
        }
    }

    /**
     * Wait row: shows either an end time or a countdown together with a gold price, or the
     * free-mode text and a ticket icon when the ticket benefit is active. Taps go to the
     * WaitClickListener with the bound WaitInfo.
     */
    class WaitHolder(
        private val binding: ItemMsgWaitBinding,
        private val waitClickListener: WaitClickListener,
        val playTicketViewModel: BundleTicketViewModel
    ) :
        RecyclerView.ViewHolder(binding.root) {
        private lateinit var waitInfo: WaitInfo
        private val waitOffsetMillis = 60000
        /**
         * The layout's own icons are captured at creation so a row that showed the ticket icon can
         * get them back when the benefit is not active.
         */
        private val imageLeftDefault = binding.imageLeft.drawable
        private val imageRightDefault = binding.imageRight.drawable

        fun bind(item: WaitInfo) {
            // A free wait shows 0 gold. This writes into the passed WaitInfo, so the change stays
            // on the list item.
            if (item.isFree) item.gold = 0
            waitInfo = item

            itemView.apply {
                // STATIC shows the right-hand layout with an end time; DYNAMIC shows the left-hand
                // layout with a countdown.
                when (item.waitStatus) {
                    WaitStatus.STATIC -> {
                        binding.layoutRight.visibility = View.VISIBLE
                        binding.layoutLeft.visibility = View.INVISIBLE

                        // One minute (60000 ms) is added to endDate before formatting. For
                        // example, an endDate of 1_000_000 ms prints the time for 1_060_000 ms.
                        val date = formatShortDateTime(Date(item.endDate + waitOffsetMillis))
                        binding.textWaitTime3.text = AppUtils.formatStringWithText(
                            R.string.message_wait_static,
                            date
                        )

                        // Read once at bind time; a later change in the benefit state shows only
                        // after the row is rebound, for example by the notifyDataSetChanged in
                        // updateWaitInfo.
                        val benefitState = playTicketViewModel.benefitState.value

                        // With an active benefit, the price is replaced by the free-mode text and
                        // a ticket icon; otherwise the gold amount is shown.
                        if (benefitState?.isActive == true) {
                            binding.imageLeft.setImageResource(R.drawable.ic_ticket_white)
                            binding.textWaitTime4.text =
                                AppUtils.getStringById(R.string.bundle_mode_text_free)
                        } else {
                            binding.imageLeft.setImageDrawable(imageLeftDefault)
                            binding.textWaitTime4.text = item.gold.toString()
                        }
                    }

                    WaitStatus.DYNAMIC -> {
                        binding.layoutRight.visibility = View.INVISIBLE
                        binding.layoutLeft.visibility = View.VISIBLE

                        // The countdown text uses remainSec as it is at bind time.
                        binding.textWaitTime2.text = AppUtils.formatStringWithText(
                            R.string.message_wait_dynamic,
                            AppUtils.formatHms(item.remainSec)
                        )

                        val benefitState = playTicketViewModel.benefitState.value

                        if (benefitState?.isActive == true) {
                            binding.imageRight.setImageResource(R.drawable.ic_ticket_white)
                            binding.textWaitTime1.text =
                                AppUtils.getStringById(R.string.bundle_mode_text_free)
                        } else {
                            binding.imageRight.setImageDrawable(imageRightDefault)
                            binding.textWaitTime1.text = item.gold.toString()
                        }
                    }

                    else -> Unit
                }
                // Attached after the status branches, so the row reports clicks even for a status
                // that changes no layout.
                setOnClickListener(clickListener)
            }
        }

        /**
         * Built once per holder, this listener reads waitInfo at click time, so a click reports
         * the most recently bound item. bind must run before any click.
         */
        private val clickListener = View.OnClickListener {
            waitClickListener.onWaitClick(waitInfo)
        }
    }

    /**
     * Info row; received and narration messages with an INFO body both land here.
     */
    class InfoHolder(private val binding: MsgInfoItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Message) {
            // Only INFO bodies are written into the text view.
            if (item.bodyType == Message.BODY_TYPE_INFO) {
                SpannableTextFormatter.setSpannableText(item.body, binding.textInfo)
            }
        }
    }

    /**
     * Save marker row; the layout is shown as inflated and the message is not read.
     */
    class SaveHolder(binding: ItemMsgSaveBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Message) {

        }
    }

    /**
     * Divider row for LINE bodies; nothing is bound.
     */
    class LineHolder(binding: DividerBindingBase) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Message) {

        }

    }

    /**
     * Sent audio row, the mirror of ReceivedAudioHolder with play, pause and stop buttons: a false
     * controlsVisible marks a sent clip as the owner of playback.
     */
    inner class SentAudioHolder(
        val binding: SoundMsgBinding,
        private val viewModel: PlayViewModel
    ) :
        RecyclerView.ViewHolder(binding.root) {
        private var durationPlayer: MediaPlayer? = null

        fun bind(item: Message) {
            binding.apply {
                progressBar.setOnTouchListener { v, event ->
                    // Disable touch events on the progress bar
                    true
                }

                // Any player left from an earlier bind of this holder is released before a new one
                // is made.
                this@SentAudioHolder.durationPlayer?.release()
                val mediaPlayer = MediaPlayer().apply {
                    setAudioAttributes(audioAttributes)
                    setDataSource(item.body)
                    setOnPreparedListener { mp ->
                        progressBar.max = mp.duration
                        totalTimeText.text = AppUtils.formatMinutesSeconds(mp.duration)
                        mp.release()
                        // The field is cleared only while it still holds this player.
                        if (this@SentAudioHolder.durationPlayer === mp) this@SentAudioHolder.durationPlayer = null
                    }
                    prepareAsync()
                }
                this@SentAudioHolder.durationPlayer = mediaPlayer

                // Play tap: swaps play for pause and tints the stop button grey4D before checking
                // which row owns playback.
                playButton.setOnClickListener {
                    playButton.visibility = View.INVISIBLE
                    pauseButton.visibility = View.VISIBLE
                    stopButton.setColorFilter(
                        PorterDuffColorFilter(
                            AppUtils.getColorById(R.color.grey4D),
                            PorterDuff.Mode.SRC_IN
                        )
                    )
                    // Mirror of the received-audio logic: here a false flag means a sent clip owns
                    // the player.
                    if (viewModel.controlsVisible.value == false && currentSentSoundBinding == binding) {
                        when (viewModel.playerStatus.value) {
                            PlayerStatus.PAUSE -> viewModel.setPlayerStatus(PlayerStatus.RESTART)
                            PlayerStatus.STOP -> viewModel.setPlayerStatus(PlayerStatus.START)
                            else -> return@setOnClickListener
                        }
                    } else {
                        // Same ordering as the received row with the flag inverted:
                        // resetSoundPlayback must see the old controlsVisible value before
                        // setControlsVisible(false) claims playback for this sent row.
                        resetSoundPlayback()
                        currentSentSoundBinding = binding
                        viewModel.setUrlData(item.body)
                        viewModel.setPlayerStatus(PlayerStatus.START)
                        viewModel.setControlsVisible(false)
                    }
                }

                pauseButton.setOnClickListener {
                    pauseButton.visibility = View.INVISIBLE
                    playButton.visibility = View.VISIBLE
                    viewModel.setPlayerStatus(PlayerStatus.PAUSE)
                }

                // Same guard as the received stop tap, checked against the sent binding.
                stopButton.setOnClickListener {
                    if (viewModel.playerStatus.value == PlayerStatus.NONE) return@setOnClickListener
                    if (viewModel.controlsVisible.value == false && currentSentSoundBinding == binding) {
                        viewModel.setPlayerStatus(PlayerStatus.STOP)
                    }
                }

            }
        }
    }

    /**
     * Callback row for a missed or cancelled call, with a call-back button and a pass button.
     */
    class CallbackHolder(private val binding: ItemMsgRecvCallbackBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Message, friendProvider: FriendProvider?) {
            val context = itemView.context
            val friend = friendProvider?.getFriend(item.who)

            binding.setFriend(friend)
            binding.imageProfile.setOnClickListener {
                friend?.let {
                    val intent = Intent(context, ProfileActivity::class.java)
                    intent.apply {
                        putExtra("scenario_id", item.scenarioId)
                        putExtra("name", it.name)
                        putExtra("image", it.image)
                        putExtra("message", it.actorMessage)
                        putExtra("background", it.actorBackground1)
                    }
                    context.startActivity(intent)
                }
            }

            // The subtitle is chosen by comparing the body with a localized string, so only a body
            // equal to that resource text gets the missed-call wording.
            val subtitleText = if (item.body == AppUtils.getStringById(R.string.message_body_type_callback_miss)) {
                AppUtils.getStringById(R.string.call_callback_miss)
            } else {
                AppUtils.getStringById(R.string.call_callback_cancel)
            }

            binding.textSubtitle.text = subtitleText
            // Each ClickAction pairs a button with the action it runs, and the two are registered
            // together.
            val callbackAction = ClickAction(binding.btnOkCallback, MessageScenarioClick(item))
            val passAction = ClickAction(binding.btnPassCallback, MessageCallPassClick(item))
            setMergedClickActions(4000L, callbackAction, passAction)
        }
    }

    /**
     * Completed call row: the sender plus the body text.
     */
    class CallCompleteHolder(private val binding: CallCompleteMsgBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Message, friendProvider: FriendProvider?) {
            val context = itemView.context
            val friend = friendProvider?.getFriend(item.who)

            binding.setFriend(friend)
            binding.profileImage.setOnClickListener {
                friend?.let {
                    val intent = Intent(context, ProfileActivity::class.java)
                    intent.apply {
                        putExtra("scenario_id", item.scenarioId)
                        putExtra("name", it.name)
                        putExtra("image", it.image)
                        putExtra("message", it.actorMessage)
                        putExtra("background", it.actorBackground1)
                    }
                    context.startActivity(intent)
                }
            }

            binding.messageText.text = item.body
        }
    }

    /**
     * Passed call row: only the sender is bound; the body is not shown.
     */
    class CallPassHolder(private val binding: ItemMsgRecvCallPassBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Message, friendProvider: FriendProvider?) {
            val context = itemView.context
            val friend = friendProvider?.getFriend(item.who)

            binding.setPlayFriend(friend)
            binding.imageCallProfile.setOnClickListener {
                friend?.let {
                    val intent = Intent(context, ProfileActivity::class.java)
                    intent.apply {
                        putExtra("scenario_id", item.scenarioId)
                        putExtra("name", it.name)
                        putExtra("image", it.image)
                        putExtra("message", it.actorMessage)
                        putExtra("background", it.actorBackground1)
                    }
                    context.startActivity(intent)
                }
            }
        }
    }

    /**
     * Promotion card for narration (isSpecial true) and sent promotions; it sets the card's width
     * and end margin, then fills the image, description and buttons from the parsed body.
     */
    class PromotionCardHolder(
        val binding: PromotionMessageBinding,
        private val isSpecial: Boolean
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Narration promotions (isSpecial) take half the horizontal weight with no end margin;
         * sent ones take full weight with an 8 dp end margin.
         */
        private fun applyLayoutConfig() {
            val (ratio, margin) = if (isSpecial) 0.5f to 0 else 1.0f to 8
            applyHorizontalWeight(ratio)
            applyEndMargin(margin)
        }

        private fun applyHorizontalWeight(weight: Float) {
            // The constraints are cloned from the current layout, so only the card's horizontal
            // weight changes.
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.rootLayout)
            constraintSet.setHorizontalWeight(binding.scriptPromotion.root.id, weight)
            constraintSet.applyTo(binding.rootLayout)
        }

        private fun applyEndMargin(marginDp: Int) {
            // The cast holds because the binding is inflated against the RecyclerView parent,
            // which gives it RecyclerView.LayoutParams.
            val layoutParams = binding.rootLayout.layoutParams as RecyclerView.LayoutParams
            val marginPx = AppUtils.scaleByDensity(marginDp)
            layoutParams.marginEnd = marginPx
            binding.rootLayout.layoutParams = layoutParams
        }

        fun bind(
            item: Message,
            onPromotionButton: (Any, List<Promotion.PromotionButton>?, String) -> Unit
        ) {
            applyLayoutConfig()
            // When the body does not parse as a promotion, only the layout configuration is
            // applied.
            JsonAdapters.parsePromotion(item.body)?.let { promotion ->
                ImageLoader.loadWithFallbackColor(
                    itemView.context,
                    promotion.image,
                    binding.scriptPromotion.iconImage
                )

                binding.scriptPromotion.footerText.text =
                    promotion.description.unescapeNewlines()

                // The handler gets the binding itself and picks the included views by its class,
                // so this holder is treated as a PromotionMessageBinding.
                onPromotionButton(binding, promotion.buttonList, promotion.description)
            }
        }
    }

    /**
     * Received promotion: like PromotionCardHolder but with the sender's avatar and no change to
     * width or margin.
     */
    class ReceivedPromotionHolder(
        val binding: PromotionMessageBinding2
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: Message,
            onPromotionButton: (Any, List<Promotion.PromotionButton>?, String) -> Unit,
            friendProvider: FriendProvider?
        ) {
            binding.setFriend(friendProvider?.getFriend(item.who))
            binding.profileImage.setOnClickListener {
                // The friend is read back from the binding at tap time.
                binding.getFriend()?.let { friend ->
                    val intent = Intent(itemView.context, ProfileActivity::class.java)
                    intent.apply {
                        putExtra("scenario_id", item.scenarioId)
                        putExtra("name", friend.name)
                        putExtra("image", friend.image)
                        putExtra("message", friend.actorMessage)
                        putExtra("background", friend.actorBackground1)
                    }
                    itemView.context.startActivity(intent)
                }
            }

            JsonAdapters.parsePromotion(item.body)?.let { promotion ->
                ImageLoader.loadWithFallbackColor(
                    itemView.context,
                    promotion.image,
                    binding.includedBinding.iconImage
                )

                binding.includedBinding.footerText.text =
                    promotion.description.unescapeNewlines()

                onPromotionButton(binding, promotion.buttonList, promotion.description)
            }
        }
    }

    /**
     * Message and WaitInfo items count alike.
     */
    override fun getItemCount(): Int {
        return messageList.size
    }

    /**
     * Ids come from timestamps, so two items with the same timestamp share an id. The list holds
     * only Message and WaitInfo; any other element type fails the cast here.
     */
    override fun getItemId(position: Int): Long {
        return when (val item = messageList[position]) {
            is Message -> item.timestamp
            else -> (item as WaitInfo).timestamp
        }
    }

    /**
     * Anything that is neither a Message nor a WaitInfo falls back to the narration layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = messageList[position]) {
            is Message -> getMessageViewType(item, position)
            is WaitInfo -> VIEW_TYPE_WAIT
            else -> VIEW_TYPE_NARR_TEXT
        }
    }

    /**
     * Chooses the layout from the message type, then the body type. For example a received IMAGE
     * gives 5, a sent SOUND gives 600, a narration TEXT gives 200, and a SAVE message gives 500
     * whatever its body.
     */
    private fun getMessageViewType(data: Message, position: Int): Int {
        if (data.type == Message.MSG_TYPE_RECV) {
            if (data.bodyType == Message.BODY_TYPE_TEXT) {
                // Only received text can take the compact continued layout.
                return if (isContinuedMessage(data, position)) {
                    VIEW_TYPE_RECV_TEXT_CONTINUED
                } else {
                    VIEW_TYPE_RECV_TEXT
                }
            }
            // An unknown received body type falls back to the narration layout.
            return when (data.bodyType) {
                Message.BODY_TYPE_IMAGE -> VIEW_TYPE_RECV_IMAGE
                Message.BODY_TYPE_LINK -> VIEW_TYPE_RECV_LINK
                Message.BODY_TYPE_INFO -> VIEW_TYPE_INFO
                Message.BODY_TYPE_SOUND -> VIEW_TYPE_RECV_SOUND
                Message.BODY_TYPE_VIDEO -> VIEW_TYPE_RECV_VIDEO
                Message.BODY_TYPE_VIDEO_SHORT_FORM -> VIEW_TYPE_RECV_SHORT_FORM
                Message.BODY_TYPE_LINE -> VIEW_TYPE_LINE
                Message.BODY_TYPE_PROMOTION -> VIEW_TYPE_RECV_PROMOTION
                Message.BODY_TYPE_CALLBACK -> VIEW_TYPE_RECV_CALLBACK
                Message.BODY_TYPE_CALL_COMPLETE -> VIEW_TYPE_RECV_CALL_COMPLETE
                Message.BODY_TYPE_CALL_PASS -> VIEW_TYPE_RECV_CALL_PASS
                else -> VIEW_TYPE_NARR_TEXT
            }
        } else if (data.type == Message.MSG_TYPE_SENT) {
            // Sent text and sent images both go to the sent text layout, whose holder chooses
            // text, animation or image by the body.
            return when (data.bodyType) {
                Message.BODY_TYPE_SOUND -> VIEW_TYPE_SENT_SOUND
                Message.BODY_TYPE_VIDEO -> VIEW_TYPE_SENT_VIDEO
                Message.BODY_TYPE_VIDEO_SHORT_FORM -> VIEW_TYPE_SENT_SHORT_FORM
                Message.BODY_TYPE_LINK -> VIEW_TYPE_SENT_LINK
                Message.BODY_TYPE_PROMOTION -> VIEW_TYPE_SENT_PROMOTION
                else -> VIEW_TYPE_SENT_TEXT
            }
        } else if (data.type == Message.MSG_TYPE_SAVE) {
            return VIEW_TYPE_SAVE
        } else if (data.type == Message.MSG_TYPE_NARR) {
            // Narration INFO and LINE share the layouts used for received INFO and dividers.
            return when (data.bodyType) {
                Message.BODY_TYPE_INFO -> VIEW_TYPE_INFO
                Message.BODY_TYPE_LINE -> VIEW_TYPE_LINE
                Message.BODY_TYPE_PROMOTION -> VIEW_TYPE_NARR_PROMOTION
                else -> VIEW_TYPE_NARR_TEXT
            }
        }
        // Any other message type is shown as narration.
        return VIEW_TYPE_NARR_TEXT
    }

    /**
     * A received text continues a run when the item just before it is a Message that is not a
     * divider, has the same sender and formats to the same time. For example, two texts from one
     * sender that both format to the same time give the second the compact layout without name or
     * avatar. Position 0, and any item right after a WaitInfo, never continue.
     */
    private fun isContinuedMessage(data: Message, position: Int): Boolean {
        val previousPosition = position - 1
        // The type check before the cast keeps a WaitInfo at the previous position from throwing.
        return previousPosition >= 0 && messageList[previousPosition] is Message && (messageList[previousPosition] as Message).run {
            bodyType != Message.BODY_TYPE_LINE && who == data.who && formatTime(Date(this.timestamp)) == formatTime(
                Date(data.timestamp)
            )
        }
    }

    /**
     * Inflates the layout for the view type and wraps it in its holder. Holders that log analytics
     * get roomId and sessionKey, image holders also sceneIndex, and the audio holders get the
     * PlayViewModel.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_RECV_TEXT -> {
                val binding = ReceivedMessageBeginBinding.inflate(inflater, parent, false)
                ReceivedTextHolder(binding, roomId, sessionKey)
            }

            VIEW_TYPE_RECV_TEXT_CONTINUED -> {
                val binding = MsgRecvTextBodyBinding.inflate(inflater, parent, false)
                ContinuedTextHolder(binding)
            }

            VIEW_TYPE_RECV_IMAGE -> {
                val binding = MsgRecvImageBinding.inflate(inflater, parent, false)
                ReceivedImageHolder(binding, roomId, sessionKey, sceneIndex)
            }

            VIEW_TYPE_RECV_LINK -> {
                val binding =
                    MsgRecvLinkItemBinding.inflate(inflater, parent, false)
                ReceivedLinkHolder(binding)
            }

            VIEW_TYPE_RECV_VIDEO -> {
                val binding =
                    PlayFriendBindingBase.inflate(inflater, parent, false)
                ReceivedVideoHolder(binding)
            }

            VIEW_TYPE_RECV_SHORT_FORM -> {
                val binding = RecvVideoShortFormBinding.inflate(inflater, parent, false)
                ReceivedShortFormHolder(binding)
            }

            VIEW_TYPE_RECV_SOUND -> {
                val binding =
                    ReceivedSoundMessageBinding.inflate(inflater, parent, false)
                ReceivedAudioHolder(binding, mediaPlayerViewModel)
            }

            VIEW_TYPE_RECV_PROMOTION -> {
                val binding =
                    PromotionMessageBinding2.inflate(inflater, parent, false)
                ReceivedPromotionHolder(binding)
            }

            VIEW_TYPE_RECV_CALLBACK -> {
                val binding = ItemMsgRecvCallbackBinding.inflate(inflater, parent, false)
                CallbackHolder(binding)
            }

            VIEW_TYPE_RECV_CALL_COMPLETE -> {
                val binding = CallCompleteMsgBinding.inflate(inflater, parent, false)
                CallCompleteHolder(binding)
            }

            VIEW_TYPE_RECV_CALL_PASS -> {
                val binding = ItemMsgRecvCallPassBinding.inflate(inflater, parent, false)
                CallPassHolder(binding)
            }

            VIEW_TYPE_SENT_TEXT -> {
                val binding = SentMessageBinding.inflate(inflater, parent, false)
                SentMediaHolder(binding, roomId, sessionKey, sceneIndex)
            }

            VIEW_TYPE_NARR_TEXT -> {
                val binding = ItemMsgNarrBinding.inflate(inflater, parent, false)
                NarrationMediaHolder(binding)
            }

            VIEW_TYPE_NARR_PROMOTION -> {
                PromotionCardHolder(
                    PromotionMessageBinding.inflate(inflater, parent, false),
                    true
                )
            }

            VIEW_TYPE_INFO -> {
                val binding = MsgInfoItemBinding.inflate(inflater, parent, false)
                InfoHolder(binding)
            }

            VIEW_TYPE_WAIT -> {
                val binding = ItemMsgWaitBinding.inflate(inflater, parent, false)
                WaitHolder(binding, waitClickListener, playTicketViewModel)
            }

            VIEW_TYPE_SAVE -> {
                val binding = ItemMsgSaveBinding.inflate(inflater, parent, false)
                SaveHolder(binding)
            }

            VIEW_TYPE_SENT_SOUND -> {
                val binding = SoundMsgBinding.inflate(inflater, parent, false)
                SentAudioHolder(binding, mediaPlayerViewModel)
            }

            VIEW_TYPE_LINE -> {
                val binding = DividerBindingBase.inflate(inflater, parent, false)
                LineHolder(binding)
            }

            VIEW_TYPE_SENT_VIDEO -> {
                val binding = ItemMsgVideoBinding.inflate(inflater, parent, false)
                SentVideoHolder(binding)
            }

            VIEW_TYPE_SENT_SHORT_FORM -> {
                val binding = ItemMsgVideoShortFormBinding.inflate(inflater, parent, false)
                SentShortFormHolder(binding)
            }

            VIEW_TYPE_SENT_LINK -> {
                val binding = MessageLinkItemBinding.inflate(inflater, parent, false)
                SentLinkHolder(binding)
            }

            VIEW_TYPE_SENT_PROMOTION -> {
                val binding = PromotionMessageBinding.inflate(inflater, parent, false)
                PromotionCardHolder(binding, false)
            }

            else -> {
                // Unknown view types fall back to the received text layout.
                val binding =
                    ReceivedMessageBeginBinding.inflate(inflater, parent, false)
                ReceivedTextHolder(binding, roomId, sessionKey)
            }
        }
    }

    /**
     * Works out the view type again for the position and casts the holder and item to match; the
     * casts hold because onCreateViewHolder built the holder for the same type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_RECV_TEXT -> {
                // getOrNull with a safe cast yields null at the end of the list or when the next
                // item is a WaitInfo.
                val nextMessage = messageList.getOrNull(position + 1) as? Message
                (holder as ReceivedTextHolder).bind(
                    messageList[position] as Message,
                    nextMessage,
                    friendProvider
                )
            }

            VIEW_TYPE_RECV_TEXT_CONTINUED -> {
                val nextMessage = messageList.getOrNull(position + 1) as? Message
                (holder as ContinuedTextHolder).bind(
                    messageList[position] as Message,
                    nextMessage
                )
            }

            // Sent text, image and animation all bind here with the shared image list.
            VIEW_TYPE_SENT_TEXT -> (holder as SentMediaHolder).bind(
                messageList[position] as Message,
                imageUrlList
            )

            VIEW_TYPE_NARR_TEXT -> (holder as NarrationMediaHolder).bind(
                messageList[position] as Message,
                imageUrlList
            )

            // Narration and sent promotions share PromotionCardHolder; their layouts differ
            // through the isSpecial flag set at creation.
            VIEW_TYPE_NARR_PROMOTION, VIEW_TYPE_SENT_PROMOTION ->
                (holder as PromotionCardHolder).bind(
                    messageList[position] as Message,
                    promotionButtonHandler
                )

            VIEW_TYPE_INFO -> (holder as InfoHolder).bind(messageList[position] as Message)
            // Only a WaitInfo maps to VIEW_TYPE_WAIT, so this cast agrees with getItemViewType.
            VIEW_TYPE_WAIT -> (holder as WaitHolder).bind(messageList[position] as WaitInfo)
            VIEW_TYPE_SAVE -> (holder as SaveHolder).bind(messageList[position] as Message)
            VIEW_TYPE_LINE -> (holder as LineHolder).bind(messageList[position] as Message)
            VIEW_TYPE_SENT_SOUND -> (holder as SentAudioHolder).bind(messageList[position] as Message)
            VIEW_TYPE_SENT_LINK -> (holder as SentLinkHolder).bind(messageList[position] as Message)
            VIEW_TYPE_SENT_VIDEO -> (holder as SentVideoHolder).bind(messageList[position] as Message)
            VIEW_TYPE_SENT_SHORT_FORM -> (holder as SentShortFormHolder).bind(messageList[position] as Message)

            VIEW_TYPE_RECV_IMAGE -> (holder as ReceivedImageHolder).bind(
                messageList[position] as Message,
                imageUrlList,
                friendProvider
            )

            VIEW_TYPE_RECV_LINK -> (holder as ReceivedLinkHolder).bind(
                messageList[position] as Message,
                friendProvider
            )

            VIEW_TYPE_RECV_VIDEO -> (holder as ReceivedVideoHolder).bind(
                messageList[position] as Message,
                friendProvider
            )

            VIEW_TYPE_RECV_SHORT_FORM -> (holder as ReceivedShortFormHolder).bind(
                messageList[position] as Message,
                friendProvider
            )

            VIEW_TYPE_RECV_SOUND -> (holder as ReceivedAudioHolder).bind(
                messageList[position] as Message,
                friendProvider
            )

            VIEW_TYPE_RECV_PROMOTION -> (holder as ReceivedPromotionHolder).bind(
                messageList[position] as Message,
                promotionButtonHandler,
                friendProvider
            )

            VIEW_TYPE_RECV_CALLBACK -> (holder as CallbackHolder).bind(
                messageList[position] as Message,
                friendProvider
            )

            VIEW_TYPE_RECV_CALL_COMPLETE -> (holder as CallCompleteHolder).bind(
                messageList[position] as Message,
                friendProvider
            )

            VIEW_TYPE_RECV_CALL_PASS -> (holder as CallPassHolder).bind(
                messageList[position] as Message,
                friendProvider
            )
        }
    }

    /**
     * Stops Lottie animations on recycled rows so they don't keep running or carry over to the
     * next item.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Only the three holders that have Lottie views need this; other holders are passed
        // straight to super.
        when (holder) {
            is NarrationMediaHolder -> holder.binding.lottieMessageNarr.stopLottieAnimation()
            is ReceivedImageHolder -> holder.binding.lottieView.stopLottieAnimation()
            is SentMediaHolder -> holder.binding.lottieMessageSent.stopLottieAnimation()
        }
        super.onViewRecycled(holder)
    }

    private fun LottieAnimationView.stopLottieAnimation() {
        // There is nothing to cancel when no drawable has been set.
        drawable?.let {
            // Cancels through the view, then directly on the drawable when it is a LottieDrawable.
            cancelAnimation()
            if (it is LottieDrawable) {
                it.cancelAnimation()
            }
        }
    }

    /**
     * Makes the button visible with the promotion title and replaces any earlier click listener.
     */
    private fun bindPromotionButton(
        button: TextView,
        promotionButton: Promotion.PromotionButton,
        description: String
    ) {
        button.apply {
            visibility = View.VISIBLE
            text = promotionButton.title
            setOnClickListener {
                onPromotionButtonClicked(promotionButton, description, button)
            }
        }
    }

    /**
     * The analytics event gets the room, session, button type, value and the card description.
     */
    private fun onPromotionButtonClicked(promotionButton: Promotion.PromotionButton, description: String, button: TextView) {
        AnalyticsLogger.logPromotionClick(
            roomId,
            sessionKey,
            promotionButton.buttonType,
            promotionButton.value,
            description
        )

        // The click is always logged, but the action runs only when the button carries a value.
        if (promotionButton.value.isNotEmpty()) {
            AppUtils.handlePromotionAction(
                button.context,
                promotionButton.buttonType,
                promotionButton.value
            )
        }
    }

    /**
     * imageUrlList holds non-emoji image URLs in message order and feeds the image viewer. The
     * viewer position is indexOf the URL, so a URL that appears twice always opens at its first
     * occurrence.
     */
    fun addMessage(data: Message) {
        // Locks on the adapter, the same lock addWaitInfo and trimMessages take, so the item and
        // its image URL are added in one step. The RecyclerView is not notified here; the caller
        // must do it.
        synchronized(this) {
            messageList.add(data)
            if (data.bodyType == Message.BODY_TYPE_IMAGE && !ImageLoader.isEmojiUrl(data.body)) {
                imageUrlList.add(data.body)
            }
        }
    }

    /**
     * Appends a batch and collects its image URLs the same way as addMessage; it does not notify
     * the RecyclerView.
     */
    fun addMessages(messages: List<Message>) {
        messageList.addAll(messages)
        for (item in messages) {
            if (item !is Message) continue
            if (item.bodyType == Message.BODY_TYPE_IMAGE && !ImageLoader.isEmojiUrl(item.body)) {
                imageUrlList.add(item.body)
            }
        }
    }

    /**
     * waitIndex records where the wait row sits so updateWaitInfo can change it in place.
     */
    fun addWaitInfo(info: WaitInfo) {
        synchronized(this) {
            messageList.add(info)
            // lastIndex right after the add is the new row's position; with 5 items before it,
            // waitIndex becomes 5.
            waitIndex = messageList.lastIndex
        }
    }

    /**
     * The second argument is stored as remainSec, which WaitHolder shows through formatHms. After
     * a trim or clear, waitIndex may point past the end or at another item, so both the range and
     * the type are checked before writing.
     */
    fun updateWaitInfo(info: WaitInfo, position: Int) {
        // Nothing happens when no wait row is tracked.
        val waitPosition = waitIndex ?: return
        if (waitPosition >= 0 && messageList.size > waitPosition) {
            val wait = messageList[waitPosition]
            if (wait is WaitInfo) {
                wait.apply {
                    // Only gold and remainSec change; the other fields of info are not used.
                    gold = info.gold
                    remainSec = position
                }
                // Refreshes the whole list, so the wait row is bound again with the new values.
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Progress is on the same scale as the bar's max, which bind set from the player's duration.
     */
    fun updatePlaybackProgress(progress: Int) {
        // Precondition: controlsVisible must already hold a value, since the !! throws on null.
        // True routes progress to the received row, false to the sent row.
        if (mediaPlayerViewModel.controlsVisible.value!!) {
            // When no row owns playback, for example after resetSoundPlayback, the safe calls make
            // the update do nothing.
            currentSoundBinding?.soundSeekBar?.progress = progress
            currentSoundBinding?.timeText?.apply { text = AppUtils.formatMinutesSeconds(progress) }
        } else {
            currentSentSoundBinding?.progressBar?.progress = progress
            currentSentSoundBinding?.currentTimeText?.apply { text = AppUtils.formatMinutesSeconds(progress) }
        }
    }

    /**
     * Clears both lists together; it neither notifies the RecyclerView nor resets waitIndex.
     */
    fun clearMessages() {
        messageList.clear()
        imageUrlList.clear()
    }

    /**
     * Removes up to n items from the end and stops early once the list is empty; n of zero or less
     * removes nothing. The image list is then rebuilt from what remains so viewer indices stay
     * aligned.
     */
    fun trimMessages(n: Int) {
        // With 10 items and n = 3, the items at 7, 8 and 9 go; with 2 items and n = 5 the list
        // ends empty.
        synchronized(this) {
            repeat(n) {
                if (messageList.size > 0) messageList.removeAt(messageList.size - 1)
            }

            imageUrlList.clear()
            for (item in messageList) {
                if (item !is Message) continue
                if (item.bodyType == Message.BODY_TYPE_IMAGE && !ImageLoader.isEmojiUrl(item.body)) {
                    imageUrlList.add(item.body)
                }
            }
        }
    }

    /**
     * Acts only while waitIndex is still in range. It then clears the index and removes every
     * WaitInfo in the list, not only the one at waitIndex.
     */
    fun removeWaitInfo() {
        // A null or out-of-range waitIndex leaves both the list and the index unchanged.
        waitIndex?.let { index ->
            if (messageList.size > index) {
                waitIndex = null

                // Zero WaitInfo items leave the list as it is; one is removed directly, and
                // several are removed together through a filtered copy.
                when (messageList.count { it is WaitInfo }) {
                    // This returns from the whole method, so notifyDataSetChanged is skipped even
                    // though waitIndex was already cleared.
                    0 -> return
                    1 -> {
                        val lastInfo = messageList.last { it is WaitInfo }
                        messageList.remove(lastInfo)
                    }

                    else -> messageList.removeAll(messageList.filter { it is WaitInfo })
                }

                notifyDataSetChanged()
            }
        }
    }

    /**
     * Only the most recent callback message is removed; earlier ones stay.
     */
    fun removeLastCallback() {
        // Searches from the end, so the latest callback message is the one found.
        val lastCallbackMessage = messageList.lastOrNull {
            it is Message && it.bodyType == Message.BODY_TYPE_CALLBACK
        }

        lastCallbackMessage?.let {
            messageList.remove(it)
            notifyDataSetChanged()
        }
    }

    /**
     * Precondition: the item at index must be a Message; a WaitInfo there fails the cast.
     */
    fun getRoomId2(index: Int) = (messageList[index] as Message).roomId

    fun getRoomId() = roomId

    fun getSessionKey() = sessionKey

    /**
     * A null provider is ignored and the previous one is kept.
     */
    fun setFriendProvider(value: FriendProvider?) {
        if (value != null) friendProvider = value
    }

    /**
     * Wait holders take the listener when they are created, so a later call reaches only holders
     * created after it.
     */
    fun setWaitClickListener(value: WaitClickListener) {
        waitClickListener = value
    }

    /**
     * Returns the row that owns playback to its idle look: zero progress, "00:00", play control
     * shown, and the grey80 tint instead of the grey4D used while active. It then drops the
     * reference so progress updates stop reaching that row.
     */
    fun resetSoundPlayback() {
        // A null controlsVisible takes the sent branch.
        if (mediaPlayerViewModel.controlsVisible.value == true) {
            currentSoundBinding?.soundSeekBar?.progress = 0
            currentSoundBinding?.timeText?.text = "00:00"
            currentSoundBinding?.playIcon?.visibility = View.VISIBLE
            currentSoundBinding?.backgroundImage?.visibility = View.INVISIBLE
            currentSoundBinding?.statusImage?.setColorFilter(
                PorterDuffColorFilter(
                    AppUtils.getColorById(R.color.grey80),
                    PorterDuff.Mode.SRC_IN
                )
            )
            currentSoundBinding = null
        } else {
            currentSentSoundBinding?.progressBar?.progress = 0
            currentSentSoundBinding?.currentTimeText?.text = "00:00"
            currentSentSoundBinding?.playButton?.visibility = View.VISIBLE
            currentSentSoundBinding?.pauseButton?.visibility = View.INVISIBLE
            currentSentSoundBinding?.stopButton?.setColorFilter(
                PorterDuffColorFilter(
                    AppUtils.getColorById(R.color.grey80),
                    PorterDuff.Mode.SRC_IN
                )
            )
            currentSentSoundBinding = null
        }
    }

    /**
     * View type values must stay distinct. Received types sit below 100; sent, narration, wait and
     * divider types use 100 and up.
     */
    companion object {
        private const val VIEW_TYPE_RECV_TEXT = 1
        private const val VIEW_TYPE_RECV_TEXT_CONTINUED = 2
        private const val VIEW_TYPE_RECV_IMAGE = 5
        private const val VIEW_TYPE_RECV_VIDEO = 6
        private const val VIEW_TYPE_RECV_SOUND = 7
        private const val VIEW_TYPE_RECV_LINK = 8
        private const val VIEW_TYPE_RECV_PROMOTION = 9
        private const val VIEW_TYPE_RECV_CALLBACK = 10
        private const val VIEW_TYPE_RECV_CALL_COMPLETE = 11
        private const val VIEW_TYPE_RECV_CALL_PASS = 12
        private const val VIEW_TYPE_RECV_SHORT_FORM = 13
        private const val VIEW_TYPE_SENT_TEXT = 100
        private const val VIEW_TYPE_NARR_TEXT = 200
        private const val VIEW_TYPE_INFO = 210
        private const val VIEW_TYPE_NARR_PROMOTION = 220
        private const val VIEW_TYPE_WAIT = 300
        private const val VIEW_TYPE_SAVE = 500
        private const val VIEW_TYPE_SENT_SOUND = 600
        private const val VIEW_TYPE_LINE = 700
        private const val VIEW_TYPE_SENT_VIDEO = 800
        private const val VIEW_TYPE_SENT_SHORT_FORM = 810
        private const val VIEW_TYPE_SENT_LINK = 900
        private const val VIEW_TYPE_SENT_PROMOTION = 1000
    }
}
