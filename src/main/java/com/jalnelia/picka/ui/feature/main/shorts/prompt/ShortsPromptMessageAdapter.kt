/*
 * Adapter that draws a chat-style list of DialogMessage items in a RecyclerView. getItemViewType
 * picks one of five row kinds from who sent the item, whether it is typing, its input type, and
 * whether the row above has the same sender. onCreateViewHolder maps each kind to a holder, and
 * onBindViewHolder hands the item to that holder. Typing rows show an animated
 * ShortsDotProgressBar. Image rows turn the message text into a URL through
 * ShortsChatViewModel.getEmojiUrl and load it with ImageLoader.
 */
package com.jalnelia.picka.ui.feature.main.shorts.prompt

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemMsgImageBinding
import app.binding.ItemMsgRecvTextBeginBinding
import app.binding.ItemMsgRecvTextBodyBinding
import app.binding.MessageTextItemBinding
import app.binding.ItemImageMessageBinding
import app.dialog2.DialogMessage
import app.image.ImageLoader
import com.jalnelia.picka.R
import com.jalnelia.picka.ui.feature.main.shorts.editor.ShortsDotProgressBar
import dialog.state.AnimationStyle
import dialog.state.ChatItemType

class ShortsPromptMessageAdapter(private val shortsPromptPreviewViewModel: ShortsChatViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<DialogMessage> = emptyList()
    /**
     * Built on first use, and the same Builder object is then passed to every holder that shows
     * typing dots.
     */
    private val dotProgressBuilder: Lazy<ShortsDotProgressBar.Builder> = lazy { createDotProgressBuilder() }

    /**
     * Common dot settings; each holder adds its own dot drawable and minimum alpha before
     * building.
     */
    private fun createDotProgressBuilder(): ShortsDotProgressBar.Builder =
        ShortsDotProgressBar.Builder()
            .setDotMargin(1.25f)
            .setDuration(1000L)
            .setDotCount(3)
            .setDotRadius(2.5f)
            .setAnimationType(AnimationStyle.FADE_IN)

    private fun getDotProgressBuilder(): ShortsDotProgressBar.Builder = dotProgressBuilder.value

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A typing item always gets a text type, even if its inputType is not TEXT. Example: [other A
     * text, other A text, main text, other B image not typing] gives RECV_TEXT_BEGIN,
     * RECV_TEXT_BODY, TEXT_USER, RECV_IMG. Position 0 always begins a group, since it has no
     * previous item.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return if (item.isMainActor) {
            if (!item.isTyping && item.inputType != ChatItemType.TEXT) IMG_USER else TEXT_USER
        } else {
            if (!item.isTyping && item.inputType != ChatItemType.TEXT) {
                RECV_IMG
            } else if (position != 0 && items[position - 1].who == item.who) {
                RECV_TEXT_BODY
            } else {
                RECV_TEXT_BEGIN
            }
        }
    }

    /**
     * The list is kept by reference, not copied, and every row is rebound, because no diff is
     * computed.
     */
    fun submitItems(dialogList: List<DialogMessage>) {
        items = dialogList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DotProgressViewHolder -> holder.bind(items[position])
            is AvatarViewHolder -> holder.bind(items[position])
            is ProfileProgressViewHolder -> holder.bind(items[position])
            is TextProgressViewHolder -> holder.bind(items[position])
            is ProfileMessageViewHolder -> holder.bind(items[position])
        }
    }

    /**
     * getItemViewType returns only the five constants, so the else branch is reached only for any
     * other value; it falls back to the sent-text layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TEXT_USER -> DotProgressViewHolder(
                MessageTextItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                getDotProgressBuilder()
            )

            IMG_USER -> AvatarViewHolder(
                ItemMsgImageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                shortsPromptPreviewViewModel
            )

            RECV_TEXT_BEGIN -> ProfileProgressViewHolder(
                ItemMsgRecvTextBeginBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), getDotProgressBuilder()
            )

            RECV_TEXT_BODY -> TextProgressViewHolder(
                ItemMsgRecvTextBodyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), getDotProgressBuilder()
            )

            RECV_IMG -> ProfileMessageViewHolder(
                ItemImageMessageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                shortsPromptPreviewViewModel
            )

            else -> DotProgressViewHolder(
                MessageTextItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), getDotProgressBuilder()
            )
        }
    }

    class ProfileProgressViewHolder(
        private val binding: ItemMsgRecvTextBeginBinding,
        dotProgressBarBuilder: ShortsDotProgressBar.Builder
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Built once per holder and reused on every bind, so recycling never creates extra
         * progress bars.
         */
        private val dotProgressBar: ShortsDotProgressBar =
            dotProgressBarBuilder.setDotDrawable(R.drawable.oval_grey300).setMinAlpha(0.5F).build(itemView.context)

        fun bind(dialogMessage: DialogMessage) {
            // Only the first row of a received group shows the avatar and name; body rows leave
            // them out.
            ImageLoader.loadImage(itemView.context, dialogMessage.profileImageUrl, binding.imageProfile)
            binding.textActorName.text = dialogMessage.name
            binding.textActorName.setTextColor(
                ContextCompat.getColor(binding.textActorName.context, R.color.grey900)
            )
            // Stop and detach first, so a recycled holder that showed typing before does not keep
            // animating. Android throws if a view that already has a parent is added again.
            dotProgressBar.stopLoop()
            binding.layoutTyping.removeView(dotProgressBar)
            if (dialogMessage.isTyping) {
                binding.layoutTyping.addView(dotProgressBar)
                binding.layoutTyping.isVisible = true
                dotProgressBar.startLoop()
                binding.textMessageRecvBody.isVisible = false
            } else {
                binding.layoutTyping.isVisible = false
                binding.textMessageRecvBody.isVisible = true
                binding.textMessageRecvBody.text = dialogMessage.message
            }
        }

    }

    class TextProgressViewHolder(
        private val binding: ItemMsgRecvTextBodyBinding,
        dotProgressBarBuilder: ShortsDotProgressBar.Builder
    ) : RecyclerView.ViewHolder(binding.root) {

        private val dotProgressBar: ShortsDotProgressBar =
            dotProgressBarBuilder.setDotDrawable(R.drawable.oval_grey300).setMinAlpha(0.5F).build(itemView.context)

        fun bind(dialogMessage: DialogMessage) {
            // The same reset as in ProfileProgressViewHolder, for follow-up rows of a received
            // group.
            dotProgressBar.stopLoop()
            binding.layoutTyping.removeView(dotProgressBar)
            if (dialogMessage.isTyping) {
                binding.layoutTyping.addView(dotProgressBar)
                binding.layoutTyping.isVisible = true
                dotProgressBar.startLoop()
                binding.textMessageRecvBody.isVisible = false
            } else {
                binding.layoutTyping.isVisible = false
                binding.textMessageRecvBody.isVisible = true
                binding.textMessageRecvBody.text = dialogMessage.message
            }
        }

    }

    class ProfileMessageViewHolder(
        private val binding: ItemImageMessageBinding,
        private val shortsPromptPreviewViewModel: ShortsChatViewModel
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(dialogMessage: DialogMessage) {
            ImageLoader.loadImage(itemView.context, dialogMessage.profileImageUrl, binding.imageProfile)
            binding.textActorName.text = dialogMessage.name
            binding.textActorName.setTextColor(
                ContextCompat.getColor(binding.textActorName.context, R.color.grey900)
            )
            // The image view is made visible on every bind before the image is loaded.
            binding.imageMessageRecv.isVisible = true
            // The message text acts as the key from which the view model builds the image URL.
            val emojiUrl = shortsPromptPreviewViewModel.getEmojiUrl(dialogMessage.message)
            ImageLoader.loadScaledHeight(itemView.context, emojiUrl, binding.imageMessageRecv)
        }
    }

    class AvatarViewHolder(
        private val binding: ItemMsgImageBinding,
        private val shortsPromptPreviewViewModel: ShortsChatViewModel
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(dialogMessage: DialogMessage) {
            val imageMessageSent = binding.imageMessageSent
            // Sent image rows show only the image, with no avatar, name or typing state.
            val emojiUrl = shortsPromptPreviewViewModel.getEmojiUrl(dialogMessage.message)
            ImageLoader.loadScaledHeight(itemView.context, emojiUrl, imageMessageSent)
        }

    }

    class DotProgressViewHolder(
        private val binding: MessageTextItemBinding,
        dotProgressBarBuilder: ShortsDotProgressBar.Builder
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Sent rows use a different dot drawable and a higher minimum alpha (0.7) than received
         * rows (0.5).
         */
        private val dotProgressBar: ShortsDotProgressBar =
            dotProgressBarBuilder.setDotDrawable(R.drawable.oval).setMinAlpha(0.7F).build(itemView.context)


        /**
         * Reset the dots, then show either the animated dots or the sent text, depending on
         * isTyping.
         */
        fun bind(dialogMessage: DialogMessage) {
            dotProgressBar.stopLoop()
            binding.layoutTyping.removeView(dotProgressBar)
            if (dialogMessage.isTyping) {
                binding.layoutTyping.addView(dotProgressBar)
                binding.layoutTyping.isVisible = true
                dotProgressBar.startLoop()
                binding.textMessageSentBody.isVisible = false
            } else {
                binding.layoutTyping.isVisible = false
                binding.textMessageSentBody.isVisible = true
                binding.textMessageSentBody.text = dialogMessage.message
            }
        }
    }

    /**
     * Main-actor types are in the 100s and other senders in the 200s; the values only need to be
     * distinct.
     */
    companion object {
        private const val TEXT_USER = 100
        private const val IMG_USER = 101
        private const val RECV_TEXT_BEGIN = 200
        private const val RECV_TEXT_BODY = 201
        private const val RECV_IMG = 202
    }
}
