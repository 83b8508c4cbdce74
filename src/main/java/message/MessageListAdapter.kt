/*
 * Adapts a mixed list of chat Message items, WaitInfo rows and PaywallInfo rows to a RecyclerView.
 * getItemViewType picks a MessageViewType code for each item from its class and, for messages,
 * from the item before it (sender grouping and info-after-forum spacing). onCreateViewHolder turns
 * that code into a layout binding and holder, and bindHolder dispatches on the holder's class to
 * feed it the item plus shared state: the friend roster, the image URL list and the promotion
 * button callback. Image URLs are cached as messages arrive and rebuilt when messages are removed,
 * while recorded wait, paywall and bubble positions gate the matching removal methods.
 */
package message

import analytics.AnalyticsLogger
import android.media.AudioAttributes
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.RennoVanMessageBinding
import app.binding.CallCancelBinding
import app.binding.CallMessageBinding
import app.binding.CommentBeginItemBinding
import app.binding.CommentBodyItemBinding
import app.binding.GoldTicketPaywallBinding
import app.binding.ItemMsgCallCompleteBinding
import app.binding.ItemMsgCallFakeBinding
import app.binding.ItemMsgImageBinding
import app.binding.ItemMsgInfoBinding
import app.binding.ItemMsgLineBinding
import app.binding.ItemMsgLinkBinding
import app.binding.ItemMsgNarrBinding
import app.binding.ItemMsgPostBinding
import app.binding.ItemMsgPromotionBinding
import app.binding.ItemMsgRecvCallPassBinding
import app.binding.ItemMsgRecvLinkBinding
import app.binding.ItemMsgRecvTextBeginBinding
import app.binding.ItemMsgRecvTextBodyBinding
import app.binding.ItemMsgSoundBinding
import app.binding.MessageTextItemBinding
import app.binding.MsgRecvCallbackBinding
import app.binding.ItemImageMessageBinding
import app.binding.MsgRecvPromotionBinding
import app.binding.MsgWaitBinding
import app.binding.ReceivedCallCompleteItemBinding
import app.binding.ReceivedCallMessageBinding
import app.binding.ReceivedSoundItemBinding
import app.binding.RecvVideoItemBinding
import app.binding.SaveBinding
import app.binding.VideoMessageBinding
import app.binding.VideoShortFormItemBinding
import app.binding.VideoShortFormMessageBinding
import chat.message.CallMessageHolder
import chat.message.FakeCallMessageHolder
import chat.message.StatusMessageHolder
import chat.message.TextMessageHolder
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.jalnelia.picka.model.play.message.Message
import com.jalnelia.picka.model.ui.promotion.PromotionButton
import com.jalnelia.picka.ui.feature.play.MediaPlayerViewModel
import app.image.ForumMessageParser
import app.image.ImageLoader
import app.theme2.formatTime
import app.chat.holder.BaseMessageViewHolder
import app.chat.holder.ListMessageViewHolder
import app.chat.holder.MessageOnlyViewHolder
import app.chat.holder.MessageViewType
import app.chat.holder.SenderMessageViewHolder
import app.chat.holder.SimpleMessageViewHolder
import java.util.Date
import messagetype.MessageType
import app.chat.holder2.ForumSayHolder
import app.chat.holder2.InfoMessageHolder
import app.chat.holder2.LineMessageHolder
import app.chat.holder2.MediaMessageHolder
import app.chat.holder2.CommentBeginHolder
import app.chat.holder2.CommentBodyHolder
import app.paywall.PaywallInfo
import app.play.FriendRoster
import promotion.PromotionButtonType
import app.chat.holder3.ChatReceiveViewHolder
import app.chat.holder3.EmptyMessageViewHolder
import app.chat.holder3.ForumMessageViewHolder
import app.chat.holder3.FriendPromotionViewHolder
import app.chat.holder3.FriendVideoViewHolder
import app.chat.holder3.ImageMessageViewHolder
import app.chat.holder3.LinkMessageViewHolder
import app.chat.holder3.PlaceholderMessageViewHolder
import app.chat.holder3.PlaySoundViewHolder
import app.chat.holder3.TextMessageRecvViewHolder
import app.chat.holder3.VideoMessageViewHolder
import call.ActorMessageViewHolder
import call.CallbackViewHolder
import call.FakeCallViewHolder
import app.chat.holder4.AudioMessageViewHolder
import app.chat.holder4.ExtendedMessageHolder
import app.chat.holder4.ForumMessageHolder
import app.chat.holder4.ImageMessageHolder
import app.chat.holder4.LinkMessageHolder
import app.chat.holder4.PromotionHolder
import app.chat.holder4.ShortFormMessageViewHolder
import app.chat.holder4.SimpleMessageHolder
import app.chat.holder4.TextMessageViewHolder
import chat.holder.BubbleViewHolder
import chat.holder.PaywallViewHolder
import chat.holder.SaveViewHolder
import chat.holder.WaitViewHolder
import app.ticket.PlayTicketViewModel
import app.util.AppUtils
import com.jalnelia.picka.data.protocol.model.WaitInfo
import com.jalnelia.picka.io.ShortsMapper

/**
 * scenarioId and stageId go to several holders and to the promotion analytics call, and roomId
 * goes only to the two image holders. The adapter uses the two view models only to construct the
 * sound and wait holders.
 */
class MessageListAdapter(
    private val scenarioId: Int,
    private val stageId: String?,
    private val roomId: Int,
    private val mediaPlayerViewModel: MediaPlayerViewModel,
    private val playTicketViewModel: PlayTicketViewModel,
) : RecyclerView.Adapter<BaseMessageViewHolder>() {
    /**
     * Each position is one row: a Message, a WaitInfo, a PaywallInfo, or any other object, which
     * getItemViewType maps to the Narr type.
     */
    private val messages = ArrayList<Any>()
    /**
     * Image URLs gathered by cacheImageUrl and handed to list and sender holders.
     */
    private val imageUrls = ArrayList<String>()
    /**
     * One instance, shared by every PlaySoundViewHolder and AudioMessageViewHolder this adapter
     * creates.
     */
    private val audioAttributes = AudioAttributes
        .Builder()
        .setUsage(AudioAttributes.USAGE_GAME)
        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
        .build()

    /**
     * lateinit: this must be set before any Wait, Paywall or RennoVan holder is created, or
     * onCreateViewHolder throws UninitializedPropertyAccessException.
     */
    private lateinit var messageClickListener: ShortsMapper

    /**
     * Stays null until setFriendRoster receives a non-null roster, so holders that take it are
     * bound with null until then.
     */
    private var friendRoster: FriendRoster? = null
    /**
     * Recorded when addWait appends a row. Later inserts or removals do not shift these positions,
     * so each acts as a flag plus a bounds check; updateWaitInfo still checks the type found at
     * the index.
     */
    private var waitInfoIndex: Int? = null
    /**
     * Recorded by addPaywall and used by removePaywall only as a gate.
     */
    private var paywallInfoIndex: Int? = null
    /**
     * Recorded by addLatestMessage; removeAiBubbles runs only while this is set.
     */
    private var pendingBubbleIndex: Int? = null
    // ==================== Public API ====================

    fun setFriendRoster(roster: FriendRoster?) {
        // A null roster keeps the previous one; every item is still re-bound.
        if (roster != null) {
            friendRoster = roster
        }

        // Re-binds every row so that holders taking the roster pick it up; no rows are added or
        // removed.
        notifyItemRangeChanged(0, itemCount)
    }

    fun setMessageClickListener(listener: ShortsMapper) {
        messageClickListener = listener
    }

    /**
     * refreshItems, refreshAll and refreshView all do the same thing: a full notifyDataSetChanged
     * with no item-level change events.
     */
    fun refreshItems() {
        notifyDataSetChanged()
    }

    fun refreshAll() {
        notifyDataSetChanged()
    }

    fun updateWaitInfo(info: WaitInfo, remainSec: Int) {
        // Nothing to do when no wait row is recorded, or when removeWait has already cleared it.
        if (waitInfoIndex == null) return

        val index = waitInfoIndex!!

        // The recorded position can be stale after other list edits, so out-of-range indexes are
        // ignored.
        if (index < 0 || messages.size <= index) return

        val waitInfo = messages[index]
        // The item at the recorded index may no longer be the wait row, for instance after
        // addMessages inserted items before it; in that case nothing is updated.
        if (waitInfo !is WaitInfo) return

        // The stored WaitInfo object itself is changed, so the next bind of the Wait holder reads
        // the new gold.
        waitInfo.gold = info.gold
        // remainSec takes the argument (the seconds left), not the value from info.
        waitInfo.remainSec = remainSec
        // Every row is marked changed, not only the wait row.
        notifyItemRangeChanged(0, messages.size)
    }

    fun refreshView() {
        notifyDataSetChanged()
    }

    fun clear() {
        // The count is taken before clearing because the removal notice needs the old size; an
        // empty list notifies a zero-length range.
        val count = messages.size
        messages.clear()
        // imageUrls is emptied too, since it is derived from messages.
        imageUrls.clear()
        notifyItemRangeRemoved(0, count)
    }

    override fun getItemCount(): Int = messages.size

    /**
     * Message, PaywallInfo and WaitInfo use their timestamp. Any other item gets 0, so
     * such items share one id, as do two items with equal timestamps.
     */
    override fun getItemId(pos: Int): Long {
        return when (val item = messages[pos]) {
            is Message -> item.timestamp
            is WaitInfo -> item.timestamp
            is PaywallInfo -> item.timestamp
            else -> 0L
        }
    }

    override fun getItemViewType(pos: Int): Int {
        // The type depends on the previous item as well, so inserting or removing an item can
        // change the type its successor should get.
        val item = messages[pos]
        return when (item) {
            is Message -> {
                // InfoAfterForum is checked first and takes priority over whatever resolve would
                // return. Example: a Comment at position 4 followed by an Info at 5 gives position
                // 5 the InfoAfterForum code.
                if (isInfoAfterForum(item, pos)) {
                    MessageViewType.InfoAfterForum.code
                } else {
                    // resolve is told whether this message continues the previous row's group;
                    // MessageViewType defines how that maps to a code.
                    MessageViewType.resolve(item, isGroupedWithPrevious(item, pos)).code
                }
            }

            is WaitInfo -> MessageViewType.Wait.code
            is PaywallInfo -> MessageViewType.Paywall.code
            else -> MessageViewType.Narr.code
        }
    }

    fun addMessage(message: Message) {
        // Appending and caching happen under the adapter's lock, the same lock that
        // addLatestMessage, addPaywall, addWait and removeLastMessages take.
        synchronized(this) {
            messages += message
            // Only image, post and comment messages that pass the checks in cacheImageUrl add a
            // URL.
            cacheImageUrl(message)
            notifyItemInserted(itemCount + 1)
        }
    }

    /**
     * Appends a message and records it as the pending bubble that the next removeAiBubbles call
     * may clear.
     */
    fun addLatestMessage(message: Message) {
        // Runs before the append and outside the lock, so an unfinished bubble left by the
        // previous call is dropped before the new message arrives.
        removeAiBubbles()

        synchronized(this) {
            messages += message
            // indexOf returns the first equal element, which is the new last position unless an
            // equal message is already in the list.
            val index = messages.indexOf(message)
            // Recording the index is what lets the next removeAiBubbles call proceed; without it,
            // that call returns at once.
            pendingBubbleIndex = index
            notifyItemInserted(index)
        }
    }

    /**
     * The list goes before [next], or at the end without it. Only non-emoji image messages, posts
     * and comments feed the URL cache.
     */
    fun addMessages(list: List<Any>, next: Message? = null) {
        // next?.let(messages::indexOf) gives the position of next, or null when next is null, and
        // the elvis turns null into the end. A next that is not in the list yields -1, and addAll
        // then throws IndexOutOfBoundsException.
        messages.addAll(next?.let(messages::indexOf) ?: messages.size, list)
        // The URL list is rebuilt from every message, not only the new ones, so it keeps list
        // order. This method sends no change notice; refreshItems, refreshAll or refreshView
        // re-bind the list.
        imageUrls.clear()
        // This pre-filter repeats the type and emoji checks that cacheImageUrl applies itself;
        // cacheImageUrl still adds the extension check.
        messages
            .filterIsInstance<Message>()
            .filter {
                (it.bodyType == MessageType.Image.code && !ImageLoader.isEmojiUrl(it.body)) ||
                    it.bodyType == MessageType.Post.code ||
                    it.bodyType == MessageType.Comment.code
            }.forEach { cacheImageUrl(it) }
    }

    fun addPaywall(info: PaywallInfo) {
        synchronized(this) {
            // No change notice is sent here; the Paywall row appears on the next notify.
            messages += info
            // lastIndex is the appended item's position, and removePaywall uses it only as a gate.
            paywallInfoIndex = messages.lastIndex
        }
    }

    /** The timestamp of the last message the list holds, 0 with none. */
    fun lastTimestamp(): Long = shownMessages().lastOrNull()?.timestamp ?: 0L

    /** The messages the list holds. */
    fun shownMessages(): List<Message> = messages.filterIsInstance<Message>()

    /** Whether the list holds a wait row. */
    fun hasWait(): Boolean = messages.any { it is WaitInfo }

    fun addWait(info: WaitInfo) {
        synchronized(this) {
            messages += info
            // A second addWait overwrites this with the newer position, while the earlier WaitInfo
            // stays in the list until removeWait takes out every WaitInfo.
            waitInfoIndex = messages.lastIndex
        }
    }

    /**
     * Removes up to size items from the end, fewer if the list is shorter. For example, 5 items
     * with size 3 leave 2. imageUrls is rebuilt from the remaining messages because removed
     * ones may have contributed URLs.
     */
    fun removeLastMessages(size: Int) {
        synchronized(this) {
            // The size check on each step means a size of 0 or less removes nothing, and a size
            // above the list length empties the list.
            repeat(size) {
                if (messages.size > 0) {
                    messages.removeAt(messages.size - 1)
                }
            }

            imageUrls.clear()
            messages.forEach {
                if (it is Message) {
                    cacheImageUrl(it)
                }
            }
        }

        // Runs after the lock is released; the full refresh also re-binds rows whose grouping
        // depended on a removed neighbour.
        notifyDataSetChanged()
    }

    // ==================== RecyclerView Overrides ====================

    override fun onBindViewHolder(holder: BaseMessageViewHolder, position: Int) {
        bindHolder(holder, position)
    }

    override fun onViewRecycled(holder: BaseMessageViewHolder) {
        // Animations are cancelled in releaseHolder, which also calls the base onViewRecycled.
        releaseHolder(holder)
    }

    // ==================== Callback Management ====================

    fun removeCallback() {
        // lastOrNull picks the newest Callback message; when there is none, the method returns
        // without sending a notice.
        val callbackMessage = messages.lastOrNull {
            it is Message && it.bodyType == MessageType.Callback.code
        } ?: return

        messages.remove(callbackMessage)
        // Every remaining row is marked changed instead of a removal being notified.
        notifyItemRangeChanged(0, messages.size)
    }

    // ==================== Helpers ====================

    fun getRoomId(position: Int): Int {
        // The cast throws ClassCastException when the position holds a WaitInfo, PaywallInfo or
        // other non-Message item, and an out-of-range position throws IndexOutOfBoundsException.
        val message = messages[position] as Message
        return message.roomId
    }

    // Collects image URLs of image, post and comment messages that are not emoji.
    private fun cacheImageUrl(message: Message) {
        // For posts and comments the URL comes from sayInfo.imageUrl of the parsed forum body, and
        // the message is skipped if that chain yields null. Other types use the raw body.
        val text =
            if (message.bodyType == MessageType.Post.code || message.bodyType == MessageType.Comment.code) {
                val info = ForumMessageParser.parse(message.body)
                info?.sayInfo?.imageUrl ?: return
            } else {
                message.body
            }

        // The emoji check uses the raw body even for posts and comments, while the extension check
        // uses text. Example: a non-emoji Image message whose body ends in photo.PNG is added
        // because endsWith ignores case, while a body ending in .mp4 is skipped.
        if ((message.bodyType == MessageType.Image.code || message.bodyType == MessageType.Post.code || message.bodyType == MessageType.Comment.code) && !ImageLoader.isEmojiUrl(
                message.body
            ) && listOf(
                "jpg",
                "jpeg",
                "png",
                "gif",
                "webp"
            ).any {
                // The suffix is matched without a dot, so any text ending in those letters counts.
                text.endsWith(it, ignoreCase = true)
            }
        ) {
            // There is no duplicate check, so a URL cached twice appears twice.
            imageUrls.add(text)
        }
    }

    private fun bindHolder(
        holder: BaseMessageViewHolder,
        position: Int
    ) {
        // Branches are tried in order, and a holder takes the first one its class matches; a
        // holder class that matches no branch gets no bind call here. Each cast throws
        // ClassCastException if the row holds a different item type than the branch expects.
        when (holder) {
            is MessageOnlyViewHolder -> holder.bind(messages[position] as Message, friendRoster)
            is SimpleMessageViewHolder -> holder.bind(messages[position] as Message)
            is ListMessageViewHolder -> holder.bind(messages[position] as Message, imageUrls)
            is PromotionHolder -> holder.bindPromotion(messages[position] as Message, bindCallback)
            is WaitViewHolder -> holder.bind(messages[position] as WaitInfo)
            is AudioMessageViewHolder -> holder.bind(messages[position] as Message, position)
            is SenderMessageViewHolder -> holder.bind(
                messages[position] as Message,
                friendRoster,
                imageUrls
            )

            is PlaySoundViewHolder -> holder.bind(messages[position] as Message, friendRoster, position)
            is FriendPromotionViewHolder -> holder.bind(
                messages[position] as Message,
                bindCallback,
                friendRoster
            )

            is PaywallViewHolder -> holder.bind(messages[position] as PaywallInfo)
        }
    }

    // ==================== Message Rendering ====================

    private fun isGroupedWithPrevious(message: Message, position: Int): Boolean {
        // Position 0 has no predecessor, so it always starts a group.
        val prevPosition = position - 1
        if (prevPosition < 0) return false

        // A WaitInfo, PaywallInfo or other non-Message predecessor also starts a new group.
        val prevMessage = messages.getOrNull(prevPosition) as? Message
            ?: return false

        // A Line message before this one always breaks grouping.
        if (prevMessage.bodyType == MessageType.Line.code) return false

        // Consecutive comments group regardless of sender or time.
        if (prevMessage.bodyType == MessageType.Comment.code &&
            message.bodyType == MessageType.Comment.code) {
            return true
        }

        // Otherwise both messages must be non-comments with the same who, so a comment next to a
        // non-comment never groups.
        if (prevMessage.bodyType != MessageType.Comment.code &&
            message.bodyType != MessageType.Comment.code &&
            prevMessage.who == message.who) {
            // Grouping then requires both timestamps to format to the same string; same sender
            // with differently formatted times starts a new group.
            return Date(prevMessage.timestamp).formatTime() ==
                    Date(message.timestamp).formatTime()
        }

        return false
    }

    private fun isInfoAfterForum(message: Message, position: Int): Boolean {
        val prevPosition = position - 1
        // The first row, and any row after a non-Message item, never gets the forum spacing.
        if (prevPosition < 0) return false

        val prevMessage = messages.getOrNull(prevPosition) as? Message
            ?: return false

        // Only a Post or Comment predecessor counts, and only an Info message qualifies. Example:
        // a Post at 2 and an Info at 3 gives true, while any other type at 2 gives false.
        val isPrevForum = prevMessage.bodyType == MessageType.Post.code ||
                        prevMessage.bodyType == MessageType.Comment.code
        val isCurrentInfo = message.bodyType == MessageType.Info.code

        return isPrevForum && isCurrentInfo
    }

    private fun releaseHolder(holder: BaseMessageViewHolder) {
        // Only these three holder types have a Lottie view stopped here; other holders are
        // recycled with no extra cleanup.
        when (holder) {
            is MediaMessageHolder -> releaseLottie(holder.binding.lottieMessageNarr)
            is ImageMessageViewHolder -> releaseLottie(holder.binding.lottieMessageRecv)
            is ImageMessageHolder -> releaseLottie(holder.binding.lottieMessageSent)
        }

        // The base implementation still runs after the Lottie cleanup.
        super.onViewRecycled(holder)
    }

    private fun releaseLottie(view: LottieAnimationView) {
        val drawable = view.drawable
        // With no drawable set, nothing is cancelled.
        if (drawable != null) {
            view.cancelAnimation()

            // When the drawable is a LottieDrawable it is cancelled as well, in addition to the
            // view's own cancel.
            if (drawable is LottieDrawable) {
                drawable.cancelAnimation()
            }
        }
    }

    private fun onButtonClick(button: PromotionButton, adapter: MessageListAdapter, bodyType: String?, buttonView: TextView, view: View) {
        // Buttons of type NONE do nothing: no analytics event and no action.
        if (button.getButtonType() == PromotionButtonType.NONE) return

        // Every other button is logged, even one with no target and an empty value; a null
        // bodyType is logged as an empty string.
        AnalyticsLogger.logPlayPromotion(
            adapter.scenarioId,
            adapter.stageId,
            button.getButtonType(),
            button.value,
            button.target,
            bodyType ?: ""
        )
        // The action runs only when the target or the value is non-empty, and it receives
        // resolveTarget() rather than the raw target field.
        if (!button.target.isNullOrEmpty() || button.value.isNotEmpty()) {
            AppUtils.handlePromotionButton(
                buttonView.context,
                button.getButtonType(),
                button.resolveTarget(),
                button.value
            )
        }
    }

    private fun bindButton(textView: TextView, button: PromotionButton, bodyType: String?) {
        // Made visible here because bindPromotionButtons hides all three button views before
        // binding.
        textView.visibility = View.VISIBLE
        textView.text = button.title
        // The listener captures this button and bodyType and replaces any listener left by a
        // previous bind of the recycled view.
        textView.setOnClickListener { view ->
            onButtonClick(button, this, bodyType, textView, view)
        }
    }

    fun removeWait() {
        // Returns without clearing the index when none is recorded or it is past the end.
        val index = waitInfoIndex ?: return
        if (messages.size <= index) return

        // Cleared before the scan, so later calls return early until addWait records a new row.
        waitInfoIndex = null

        // Removal goes by type, not by the recorded position, so both branches leave no WaitInfo
        // in the list. Example: two wait rows give size 2, and both are removed.
        val size = messages.filterIsInstance<WaitInfo>().size
        if (size == 0) return

        when (size) {
            1 -> {
                val target = messages.last { it is WaitInfo }
                messages.remove(target)
            }
            else -> {
                val targets = messages.filterIsInstance<WaitInfo>()
                messages.removeAll(targets)
            }
        }

        // Every remaining row is marked changed instead of the removal being notified.
        notifyItemRangeChanged(0, messages.size)
    }

    fun removePaywall() {
        val index = paywallInfoIndex ?: return
        // Same gate as removeWait: with no recorded index, or one past the end, the state is left
        // untouched.
        if (index >= messages.size) return

        paywallInfoIndex = null

        // As in removeWait, every PaywallInfo is removed whatever the count; in the single case,
        // the last one found is the only one.
        val size = messages.filterIsInstance<PaywallInfo>().size
        if (size == 0) return

        when (size) {
            1 -> {
                val target = messages.last { it is PaywallInfo }
                messages.remove(target)
            }
            else -> {
                val targets = messages.filterIsInstance<PaywallInfo>()
                messages.removeAll(targets)
            }
        }

        // Every remaining row is marked changed instead of the removal being notified.
        notifyItemRangeChanged(0, messages.size)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseMessageViewHolder {
        // Each viewType code comes from getItemViewType, and several codes share a layout binding
        // and differ only in holder class or flags.
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            MessageViewType.RecvTextBegin.code -> {
                val binding = ItemMsgRecvTextBeginBinding.inflate(inflater, parent, false)
                ChatReceiveViewHolder(binding, scenarioId, stageId)
            }

            MessageViewType.RecvTextBody.code -> {
                val binding = ItemMsgRecvTextBodyBinding.inflate(inflater, parent, false)
                TextMessageRecvViewHolder(binding)
            }

            MessageViewType.RecvImage.code -> {
                // The image holders on both sides are the only ones that also get roomId.
                val binding = ItemImageMessageBinding.inflate(inflater, parent, false)
                ImageMessageViewHolder(binding, scenarioId, stageId, roomId)
            }

            MessageViewType.RecvLink.code -> {
                val binding = ItemMsgRecvLinkBinding.inflate(inflater, parent, false)
                LinkMessageViewHolder(binding)
            }

            MessageViewType.RecvVideo.code -> {
                val binding = RecvVideoItemBinding.inflate(inflater, parent, false)
                VideoMessageViewHolder(binding)
            }

            MessageViewType.RecvVideoShortForm.code -> {
                val binding = VideoShortFormMessageBinding.inflate(inflater, parent, false)
                FriendVideoViewHolder(binding)
            }

            MessageViewType.RecvPost.code -> {
                val binding = ItemMsgPostBinding.inflate(inflater, parent, false)
                ForumMessageViewHolder(binding)
            }

            MessageViewType.RecvSound.code -> {
                val binding = ReceivedSoundItemBinding.inflate(inflater, parent, false)
                // The sound holders share the adapter's mediaPlayerViewModel and audioAttributes.
                PlaySoundViewHolder(binding, mediaPlayerViewModel, audioAttributes)
            }

            MessageViewType.RecvPromotion.code -> {
                val binding = MsgRecvPromotionBinding.inflate(inflater, parent, false)
                FriendPromotionViewHolder(binding)
            }

            MessageViewType.RecvCallback.code -> {
                val binding = MsgRecvCallbackBinding.inflate(inflater, parent, false)
                CallbackViewHolder(binding)
            }

            MessageViewType.RecvCallComplete.code -> {
                val binding = ReceivedCallCompleteItemBinding.inflate(inflater, parent, false)
                ActorMessageViewHolder(binding)
            }

            MessageViewType.RecvCallPass.code -> {
                val binding = ItemMsgRecvCallPassBinding.inflate(inflater, parent, false)
                // Qualified so that this uses the holder from the call package, not the imported
                // app.chat.holder.SimpleMessageViewHolder.
                call.SimpleMessageViewHolder(binding)
            }

            MessageViewType.Text.code -> {
                val binding = MessageTextItemBinding.inflate(inflater, parent, false)
                TextMessageViewHolder(binding)
            }

            MessageViewType.Image.code -> {
                val binding = ItemMsgImageBinding.inflate(inflater, parent, false)
                ImageMessageHolder(binding, scenarioId, stageId, roomId)
            }

            // Narr is also the type that getItemViewType gives to items that are not Message,
            // WaitInfo or PaywallInfo.
            MessageViewType.Narr.code -> {
                val binding = ItemMsgNarrBinding.inflate(inflater, parent, false)
                MediaMessageHolder(binding)
            }

            // NarrPromotion and Promotion share one layout and differ only in
            // dimmed.
            MessageViewType.NarrPromotion.code -> {
                val binding = ItemMsgPromotionBinding.inflate(
                    inflater,
                    parent,
                    false
                )
                PromotionHolder(binding, dimmed = true)
            }

            MessageViewType.NarrPost.code -> {
                // ItemMsgPostBinding is inflated for RecvPost, NarrPost and Post; only the holder
                // differs.
                val binding = ItemMsgPostBinding.inflate(inflater, parent, false)
                ForumSayHolder(binding)
            }

            MessageViewType.Info.code -> {
                val binding = ItemMsgInfoBinding.inflate(inflater, parent, false)
                InfoMessageHolder(binding)
            }

            MessageViewType.InfoAfterForum.code -> {
                val binding = ItemMsgInfoBinding.inflate(inflater, parent, false)
                // Uses the same layout as Info, with hasMargin set for an Info that follows a post
                // or comment.
                InfoMessageHolder(binding, hasMargin = true)
            }

            MessageViewType.Wait.code -> {
                val binding = MsgWaitBinding.inflate(inflater, parent, false)
                WaitViewHolder(binding, messageClickListener, playTicketViewModel)
            }

            MessageViewType.Save.code -> {
                val binding = SaveBinding.inflate(inflater, parent, false)
                SaveViewHolder(binding)
            }

            MessageViewType.Sound.code -> {
                val binding = ItemMsgSoundBinding.inflate(inflater, parent, false)
                AudioMessageViewHolder(binding, mediaPlayerViewModel, audioAttributes)
            }

            MessageViewType.Line.code -> {
                val binding = ItemMsgLineBinding.inflate(inflater, parent, false)
                LineMessageHolder(binding)
            }

            MessageViewType.Video.code -> {
                val binding = VideoMessageBinding.inflate(inflater, parent, false)
                // Qualified to keep it apart from the imported app.chat.holder3.VideoMessageViewHolder.
                app.chat.holder4.VideoMessageViewHolder(binding)
            }

            MessageViewType.VideoShortForm.code -> {
                val binding = VideoShortFormItemBinding.inflate(inflater, parent, false)
                ShortFormMessageViewHolder(binding)
            }

            MessageViewType.Link.code -> {
                val binding = ItemMsgLinkBinding.inflate(inflater, parent, false)
                LinkMessageHolder(binding)
            }

            MessageViewType.Promotion.code -> {
                val binding = ItemMsgPromotionBinding.inflate(
                    inflater,
                    parent,
                    false
                )
                PromotionHolder(binding, dimmed = false)
            }

            MessageViewType.CallCancel.code -> {
                val binding = CallCancelBinding.inflate(inflater, parent, false)
                StatusMessageHolder(binding)
            }

            MessageViewType.CallPass.code -> {
                val binding = CallMessageBinding.inflate(inflater, parent, false)
                CallMessageHolder(binding)
            }

            MessageViewType.CallComplete.code -> {
                val binding = ItemMsgCallCompleteBinding.inflate(inflater, parent, false)
                TextMessageHolder(binding)
            }

            MessageViewType.Paywall.code -> {
                val binding = GoldTicketPaywallBinding.inflate(
                    inflater,
                    parent,
                    false
                )
                PaywallViewHolder(binding, messageClickListener)
            }

            MessageViewType.Post.code -> {
                val binding = ItemMsgPostBinding.inflate(inflater, parent, false)
                ForumMessageHolder(binding)
            }

            MessageViewType.RecvCommentBegin.code -> {
                val binding = CommentBeginItemBinding.inflate(inflater, parent, false)
                // The comment-begin and comment-body layouts are shared by the Recv, plain and
                // Narr comment types, each with its own holder.
                PlaceholderMessageViewHolder(binding)
            }

            MessageViewType.RecvCommentBody.code -> {
                val binding = CommentBodyItemBinding.inflate(inflater, parent, false)
                EmptyMessageViewHolder(binding)
            }

            MessageViewType.CommentBegin.code -> {
                val binding = CommentBeginItemBinding.inflate(inflater, parent, false)
                SimpleMessageHolder(binding)
            }

            MessageViewType.CommentBody.code -> {
                val binding = CommentBodyItemBinding.inflate(inflater, parent, false)
                ExtendedMessageHolder(binding)
            }

            MessageViewType.NarrCommentBegin.code -> {
                val binding = CommentBeginItemBinding.inflate(inflater, parent, false)
                CommentBeginHolder(binding)
            }

            MessageViewType.NarrCommentBody.code -> {
                val binding = CommentBodyItemBinding.inflate(inflater, parent, false)
                CommentBodyHolder(binding)
            }

            MessageViewType.RennoVan.code -> {
                val binding = RennoVanMessageBinding.inflate(inflater, parent, false)
                BubbleViewHolder(binding, messageClickListener)
            }

            MessageViewType.RecvCallFake.code -> {
                val binding = ReceivedCallMessageBinding.inflate(inflater, parent, false)
                FakeCallViewHolder(binding)
            }

            MessageViewType.CallFake.code -> {
                val binding = ItemMsgCallFakeBinding.inflate(inflater, parent, false)
                FakeCallMessageHolder(binding)
            }

            else -> {
                // Any code not listed falls back to the same layout and holder as RecvTextBegin.
                val binding = ItemMsgRecvTextBeginBinding.inflate(inflater, parent, false)
                ChatReceiveViewHolder(binding, scenarioId, stageId)
            }
        }
    }

    /**
     * Only RennoVan messages whose parsed bubble reports hasEnd == false are removed. A bubble
     * that fails to parse gives null, and null == false is false, so it stays. The recorded index
     * only gates the call and is cleared before the scan.
     */
    fun removeAiBubbles() {
        val index = pendingBubbleIndex ?: return
        // An index past the end stays recorded, and nothing is removed.
        if (index >= messages.size) return

        pendingBubbleIndex = null

        // Candidates are taken from the whole list, not from the recorded position; mapNotNull
        // only narrows the type to Message.
        val targets = messages
            .filter { it is Message && it.bodyType == MessageType.RennoVan.code }
            .filter {
                it is Message && ForumMessageParser.parseBubble(it.body)?.hasEnd == false
            }
            .mapNotNull { it as? Message }

        // With no target, pendingBubbleIndex is still left cleared. A single target gets a one-row
        // removal notice at the recorded index, and two or more mark every remaining row changed.
        when (targets.size) {
            0 -> {}
            1 -> {
                val target = targets.single()
                messages.remove(target)
                notifyItemRemoved(index)
            }
            else -> {
                messages.removeAll(targets)
                notifyItemRangeChanged(0, messages.size)
            }
        }
    }

    companion object {
        private fun bindPromotionButtons(
            adapter: MessageListAdapter,
            binding: Any,
            buttons: List<PromotionButton>?,
            bodyType: String?
        ) {
            // Any binding other than MsgRecvPromotionBinding is cast to ItemMsgPromotionBinding,
            // and that cast throws ClassCastException for any other type. Both expose the three
            // buttons under scriptPromotion.
            val (btn1, btn2, btn3) = when (binding) {
                is MsgRecvPromotionBinding -> Triple(
                    binding.scriptPromotion.firstButton,
                    binding.scriptPromotion.secondButton,
                    binding.scriptPromotion.thirdButton
                )

                else -> {
                    binding as ItemMsgPromotionBinding
                    Triple(
                        binding.scriptPromotion.firstButton,
                        binding.scriptPromotion.secondButton,
                        binding.scriptPromotion.thirdButton
                    )
                }
            }

            // All three are hidden first so that a recycled row does not keep buttons from a
            // previous message.
            btn1.visibility = View.GONE
            btn2.visibility = View.GONE
            btn3.visibility = View.GONE

            // Buttons bind in list order to the first three slots; a fourth or later button is
            // ignored, and a null list leaves all three hidden. Example: two buttons show btn1 and
            // btn2 and leave btn3 gone.
            buttons?.forEachIndexed { index, button ->
                when (index) {
                    0 -> adapter.bindButton(btn1, button, bodyType)
                    1 -> adapter.bindButton(btn2, button, bodyType)
                    2 -> adapter.bindButton(btn3, button, bodyType)
                }
            }
        }
    }

    /**
     * Handed to PromotionHolder and FriendPromotionViewHolder at bind time. It passes their
     * binding and buttons to bindPromotionButtons with this adapter, so clicks reach onButtonClick
     * with this adapter's scenarioId and stageId.
     */
    private val bindCallback: (Any, List<PromotionButton>?, String?) -> Unit = { binding, buttons, bodyType ->
        bindPromotionButtons(this, binding, buttons, bodyType)
    }
}
