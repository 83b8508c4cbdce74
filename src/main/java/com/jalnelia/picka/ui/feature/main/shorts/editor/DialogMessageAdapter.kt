/*
 * Renders the shorts editor's chat as a RecyclerView of bubbles, choosing one of five layouts for
 * each DialogMessage by sender, typing state and input type. setMessages swaps in a new list and
 * rebinds every row. setSelectedPosition also rebinds every row, and each holder then dims itself
 * unless no row is selected or it is the selected one. Holders pass taps back to
 * ShortsEditorViewModel with the row position they were bound at: undo buttons call confirmEdit,
 * and message bodies and images call requestEmojiIfMissing. The three text holders take one lazily
 * built dot-progress builder, and each builds its own typing indicator from it.
 */
package com.jalnelia.picka.ui.feature.main.shorts.editor

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.picka.R
import app.binding.ItemMsgImageBinding
import app.binding.ItemMsgRecvTextBeginBinding
import app.binding.ItemMsgRecvTextBodyBinding
import app.binding.MessageTextItemBinding
import app.binding.ItemImageMessageBinding
import app.dialog2.DialogMessage
import app.image.ImageLoader
import dialog.state.AnimationStyle
import dialog.state.ChatItemType

class DialogMessageAdapter(
    private val shortsEditorViewModel: ShortsEditorViewModel,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned as given by setMessages, so the rows reflect changes only after a notify call.
     */
    private var messages: List<DialogMessage> = emptyList()
    /**
     * Index of the row kept undimmed; null means nothing is selected and no row is dimmed.
     */
    private var selectedPosition: Int? = null

    /**
     * Created on first use and passed to every text holder. Each holder sets its own dot drawable
     * and minimum alpha on this same instance right before building. Those two settings therefore
     * have to be set every time and cannot be relied on from the builder, while the settings
     * chained here stay in place.
     */
    private val dotProgressBuilder: ShortsDotProgressBar.Builder by lazy {
        ShortsDotProgressBar.Builder()
            .setDotMargin(1.25f)
            .setDuration(1000L)
            .setDotCount(3)
            .setDotRadius(2.5f)
            .setAnimationType(AnimationStyle.FADE_IN)
    }

    /**
     * Returns the shared builder, creating it on the first call.
     */
    @JvmName("dotProgressBuilderOrNew")
    private fun getDotProgressBuilder(): ShortsDotProgressBar.Builder = dotProgressBuilder

    companion object {
        // View types: 1xx for the main actor's messages, 2xx for received ones
        private const val VIEW_TYPE_SENT_TEXT = 100
        private const val VIEW_TYPE_SENT_IMAGE = 101
        /**
         * BEGIN marks the first bubble in a run of received text from one sender and BODY marks a
         * continuation; the two are inflated into different layouts.
         */
        private const val VIEW_TYPE_RECV_TEXT_BEGIN = 200
        private const val VIEW_TYPE_RECV_TEXT_BODY = 201
        private const val VIEW_TYPE_RECV_IMAGE = 202
    }

    /**
     * A typing placeholder always counts as text, whatever its inputType. For received text, only
     * the previous item's who is compared, whatever its kind. Example: received texts from A, A, B
     * at positions 0, 1, 2 give BEGIN, BODY, BEGIN, and a text from A after an image from A is
     * BODY.
     */
    override fun getItemViewType(position: Int): Int {
        val item = messages[position]
        return if (item.isMainActor) {
            if (item.isTyping || item.inputType == ChatItemType.TEXT)
                VIEW_TYPE_SENT_TEXT
            else
                VIEW_TYPE_SENT_IMAGE
        } else {
            if (item.isTyping || item.inputType == ChatItemType.TEXT) {
                // Consecutive messages from the same sender continue the previous bubble
                if (position == 0 || messages[position - 1].who != item.who) {
                    VIEW_TYPE_RECV_TEXT_BEGIN
                } else {
                    VIEW_TYPE_RECV_TEXT_BODY
                }
            } else {
                VIEW_TYPE_RECV_IMAGE
            }
        }
    }

    override fun getItemCount(): Int = messages.size

    /**
     * Throws for any position outside 0 until getItemCount().
     */
    fun getMessageAt(position: Int): DialogMessage = messages[position]

    /**
     * Returns the index of the first message with isEditing set, or -1 when none has it, including
     * on an empty list.
     */
    fun findPinnedIndex(): Int {
        messages.forEachIndexed { index, message ->
            if (message.isEditing) return index
        }
        return -1
    }

    /**
     * The list is replaced without a diff, so a full notifyDataSetChanged is needed to rebind rows
     * and recompute view types.
     */
    fun setMessages(dialogList: List<DialogMessage>) {
        this.messages = dialogList

        notifyDataSetChanged()
    }

    /**
     * Every row is rebound, not just the old and new selection, because a change of selection
     * changes the dimming of all the other rows.
     */
    fun setSelectedPosition(position: Int?) {
        this.selectedPosition = position

        notifyItemRangeChanged(0, messages.size)
    }

    /**
     * Each bind receives the position and the current selection so that it can decide its dimming
     * and capture the position in its click listeners.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MediaMessageViewHolder -> {
                holder.bind(messages[position], position, selectedPosition)
            }

            is ImageMessageViewHolder -> {
                holder.bind(messages[position], position, selectedPosition)
            }

            is LeftMessageViewHolder -> {
                holder.bind(messages[position], position, selectedPosition)
            }

            is RightMessageViewHolder -> {
                holder.bind(messages[position], position, selectedPosition)
            }

            is ProfileMessageViewHolder -> {
                holder.bind(messages[position], position, selectedPosition)
            }
        }
    }

    /**
     * Maps SENT_TEXT to MediaMessageViewHolder, SENT_IMAGE to ImageMessageViewHolder,
     * RECV_TEXT_BODY to RightMessageViewHolder, RECV_TEXT_BEGIN to LeftMessageViewHolder and
     * RECV_IMAGE to ProfileMessageViewHolder; any other type falls back to the sent-text holder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_SENT_TEXT ->
                MediaMessageViewHolder(
                    MessageTextItemBinding.inflate(inflater, parent, false),
                    shortsEditorViewModel,
                    getDotProgressBuilder()
                )

            VIEW_TYPE_SENT_IMAGE ->
                ImageMessageViewHolder(
                    ItemMsgImageBinding.inflate(inflater, parent, false),
                    shortsEditorViewModel
                )

            VIEW_TYPE_RECV_TEXT_BODY ->
                RightMessageViewHolder(
                    ItemMsgRecvTextBodyBinding.inflate(inflater, parent, false),
                    shortsEditorViewModel,
                    getDotProgressBuilder()
                )

            VIEW_TYPE_RECV_TEXT_BEGIN ->
                LeftMessageViewHolder(
                    ItemMsgRecvTextBeginBinding.inflate(inflater, parent, false),
                    shortsEditorViewModel,
                    getDotProgressBuilder()
                )

            VIEW_TYPE_RECV_IMAGE ->
                ProfileMessageViewHolder(
                    ItemImageMessageBinding.inflate(inflater, parent, false),
                    shortsEditorViewModel
                )

            else ->
                MediaMessageViewHolder(
                    MessageTextItemBinding.inflate(inflater, parent, false),
                    shortsEditorViewModel,
                    getDotProgressBuilder()
                )
        }
    }

    /**
     * Continuation bubble for received text, without profile image or name, with dim overlays on
     * the typing area and the body.
     */
    class RightMessageViewHolder(
        private val binding: ItemMsgRecvTextBodyBinding,
        private val shortsEditorViewModel: ShortsEditorViewModel,
        dotProgressBarBuilder: ShortsDotProgressBar.Builder,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Grey dots with a minimum alpha of 0.5. There is one indicator per holder, and it is
         * moved in and out of layoutTyping on each bind.
         */
        private val dotProgressBar: ShortsDotProgressBar = dotProgressBarBuilder
            .setDotDrawable(R.drawable.oval_grey300)
            .setMinAlpha(0.5f)
            .build(itemView.context)

        /**
         * Example: with selectedPosition 3, row 3 hides its dim overlays and row 4 shows them;
         * with null, every row hides them.
         */
        fun bind(dialogMessage: DialogMessage, position: Int, selectedPosition: Int?) {
            val visible = (selectedPosition == null || position == selectedPosition)
            val viewDimVisibility = if (visible) View.GONE else View.VISIBLE
            val undoVisibility = if (dialogMessage.isEditing) View.VISIBLE else View.GONE

            with(binding) {
                // A recycled holder may still have the indicator attached from an earlier typing
                // row. Stopping it and removing it first keeps the later addView from failing
                // because the view already has a parent.
                dotProgressBar.stopLoop()
                layoutTyping.removeView(dotProgressBar)
                btnUndo.visibility = undoVisibility
                // The listener is replaced on each bind, so it carries the position from the
                // latest bind.
                btnUndo.setOnClickListener {
                    shortsEditorViewModel.confirmEdit(position)
                }
                viewDimTyping.visibility = viewDimVisibility
                viewDimBody.visibility = viewDimVisibility

                // Typing rows show the animated dots instead of the text body.
                if (dialogMessage.isTyping) {
                    layoutTyping.addView(dotProgressBar)
                    layoutTyping.visibility = View.VISIBLE
                    dotProgressBar.startLoop()

                    textMessageRecvBody.visibility = View.GONE
                } else {
                    layoutTyping.visibility = View.GONE

                    textMessageRecvBody.visibility = View.VISIBLE
                    textMessageRecvBody.text = dialogMessage.message

                    // Tapping the text sends this row's position to the view model.
                    textMessageRecvBody.setOnClickListener {
                        shortsEditorViewModel.requestEmojiIfMissing(position)
                    }
                }
            }
        }
    }

    /**
     * First bubble in a run of received text. It adds the sender's profile image and name, plus a
     * third dim overlay over the profile.
     */
    class LeftMessageViewHolder(
        private val binding: ItemMsgRecvTextBeginBinding,
        private val shortsEditorViewModel: ShortsEditorViewModel,
        dotProgressBarBuilder: ShortsDotProgressBar.Builder
    ) : RecyclerView.ViewHolder(binding.root) {
        private val dotProgressBar: ShortsDotProgressBar
            = dotProgressBarBuilder
            .setDotDrawable(R.drawable.oval_grey300)
            .setMinAlpha(0.5f)
            .build(itemView.context)

        fun bind(dialogMessage: DialogMessage, position: Int, selectedPosition: Int?) {
            val visible = (selectedPosition == null || position == selectedPosition)
            val viewDimVisibility = if (visible) View.GONE else View.VISIBLE
            val undoVisibility = if (dialogMessage.isEditing) View.VISIBLE else View.GONE

            with(binding) {
                // The profile image and name are set on every bind, so a recycled holder never
                // shows an earlier sender.
                ImageLoader.loadImage(
                    itemView.context,
                    dialogMessage.profileImageUrl,
                    imageProfile
                )
                textActorName.text = dialogMessage.name
                textActorName.setTextColor(ContextCompat.getColor(textActorName.context, R.color.grey900))

                // As in RightMessageViewHolder, the indicator is detached before it may be added
                // again further down.
                dotProgressBar.stopLoop()
                layoutTyping.removeView(dotProgressBar)
                btnUndo.visibility = undoVisibility
                btnUndo.setOnClickListener {
                    shortsEditorViewModel.confirmEdit(position)
                }
                viewDimProfile.visibility = viewDimVisibility
                viewDimTyping.visibility = viewDimVisibility
                viewDimBody.visibility = viewDimVisibility

                if (dialogMessage.isTyping) {
                    layoutTyping.addView(dotProgressBar)
                    layoutTyping.visibility = View.VISIBLE
                    dotProgressBar.startLoop()

                    textMessageRecvBody.visibility = View.GONE
                } else {
                    layoutTyping.visibility = View.GONE

                    textMessageRecvBody.visibility = View.VISIBLE
                    textMessageRecvBody.text = dialogMessage.message

                    textMessageRecvBody.setOnClickListener {
                        shortsEditorViewModel.requestEmojiIfMissing(position)
                    }
                }
            }
        }
    }

    /**
     * Received image message showing the sender's profile image and name; it has no undo button or
     * typing state.
     */
    class ProfileMessageViewHolder(
        private val binding: ItemImageMessageBinding,
        private val shortsEditorViewModel: ShortsEditorViewModel
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(dialogMessage: DialogMessage, position: Int, selectedPosition: Int?) {
            with(binding) {
                ImageLoader.loadImage(
                    itemView.context,
                    dialogMessage.profileImageUrl,
                    imageProfile
                )
                textActorName.text = dialogMessage.name
                textActorName.setTextColor(ContextCompat.getColor(textActorName.context, R.color.grey900))
                // Visibility is set again on every bind so that a recycled holder always shows the
                // image.
                imageMessageRecv.isVisible = true

                // The message text serves as a key, and the view model resolves it to the URL that
                // is loaded, scaled by height.
                val imageUrl = shortsEditorViewModel.findEmojiTextByKey(dialogMessage.message)
                ImageLoader.loadScaledHeight(
                    itemView.context,
                    imageUrl,
                    imageMessageRecv
                )

                imageMessageRecv.setOnClickListener {
                    shortsEditorViewModel.requestEmojiIfMissing(position)
                }

                // Same condition as a false visible in the text holders. Dimmed rows get a
                // MULTIPLY color filter plus the profile overlay, and other rows clear both so
                // that a recycled holder does not keep an earlier tint.
                if (selectedPosition != null && position != selectedPosition) {
                    imageMessageRecv.setColorFilter(
                        ContextCompat.getColor(root.context, R.color.white_050),
                        PorterDuff.Mode.MULTIPLY
                    )
                    viewDimProfile.isVisible = true
                } else {
                    imageMessageRecv.clearColorFilter()
                    viewDimProfile.isVisible = false
                }
            }
        }
    }

    /**
     * Sent image message. It has no profile or undo button, and its dimming is done only by a
     * color filter on the image.
     */
    class ImageMessageViewHolder(
        private val binding: ItemMsgImageBinding,
        private val shortsEditorViewModel: ShortsEditorViewModel
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(dialogMessage: DialogMessage, position: Int, selectedPosition: Int?) {
            with(binding) {
                // The message text is used as a key and resolved to the image URL, as in
                // ProfileMessageViewHolder.
                val imageUrl = shortsEditorViewModel.findEmojiTextByKey(dialogMessage.message)
                ImageLoader.loadScaledHeight(
                    itemView.context,
                    imageUrl,
                    imageMessageSent
                )

                imageMessageSent.setOnClickListener {
                    shortsEditorViewModel.requestEmojiIfMissing(position)
                }

                if (selectedPosition != null && position != selectedPosition) {
                    imageMessageSent.setColorFilter(
                        ContextCompat.getColor(imageMessageSent.context, R.color.white_050),
                        PorterDuff.Mode.MULTIPLY
                    )
                } else {
                    imageMessageSent.clearColorFilter()
                }
            }
        }
    }

    /**
     * Sent text bubble, also used for unknown view types. Its indicator uses the plain oval
     * drawable with a minimum alpha of 0.7.
     */
    class MediaMessageViewHolder(
        private val binding: MessageTextItemBinding,
        private val shortsEditorViewModel: ShortsEditorViewModel,
        dotProgressBarBuilder: ShortsDotProgressBar.Builder
    ) : RecyclerView.ViewHolder(binding.root) {
        private val dotProgressBar: ShortsDotProgressBar = dotProgressBarBuilder
            .setDotDrawable(R.drawable.oval)
            .setMinAlpha(0.7f)
            .build(itemView.context)

        /**
         * Same sequence as the received text holders: the indicator is detached, undo and dimming
         * are set, then either the dots or textMessageSentBody is shown.
         */
        fun bind(dialogMessage: DialogMessage, position: Int, selectedPosition: Int?) {
            val visible = (selectedPosition == null || position == selectedPosition)
            val viewDimVisibility = if (visible) View.GONE else View.VISIBLE
            val undoVisibility = if (dialogMessage.isEditing) View.VISIBLE else View.GONE

            with(binding) {
                dotProgressBar.stopLoop()
                layoutTyping.removeView(dotProgressBar)
                btnUndo.visibility = undoVisibility
                btnUndo.setOnClickListener {
                    shortsEditorViewModel.confirmEdit(position)
                }
                viewDimTyping.visibility = viewDimVisibility
                viewDimBody.visibility = viewDimVisibility

                if (dialogMessage.isTyping) {
                    layoutTyping.addView(dotProgressBar)
                    layoutTyping.visibility = View.VISIBLE
                    dotProgressBar.startLoop()

                    textMessageSentBody.visibility = View.GONE
                } else {
                    layoutTyping.visibility = View.GONE

                    textMessageSentBody.visibility = View.VISIBLE
                    textMessageSentBody.text = dialogMessage.message

                    textMessageSentBody.setOnClickListener {
                        shortsEditorViewModel.requestEmojiIfMissing(position)
                    }
                }
            }
        }
    }

}
