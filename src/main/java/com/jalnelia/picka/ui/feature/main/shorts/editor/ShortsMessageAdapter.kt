/*
 * Renders a shorts conversation preview as a chat list, picking one of five row layouts for each
 * message and binding it with a matching view holder. getItemViewType first splits messages by
 * whether the sender is the main actor. It then splits them by text or image, and cast texts also
 * by whether the previous message came from the same sender. onCreateViewHolder maps each type
 * code to a layout and a holder. The cast list and the main actor's name are read once from
 * ShortsInfoViewModel and shared with the holders that draw sender profiles. MessageDiffCallback
 * matches rows between submitted lists.
 */
package com.jalnelia.picka.ui.feature.main.shorts.editor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.jalnelia.picka.model.shorts.ShortsActorInfo
import com.jalnelia.picka.model.shorts.ShortsMessage
import app.binding.ItemShortsPreviewMsgRecvImageBinding
import app.binding.ItemShortsPreviewMsgRecvTextBeginBinding
import app.binding.ItemShortsPreviewMsgRecvTextBodyBinding
import app.binding.ItemShortsPreviewMsgTextBinding
import app.binding.ShortsPreviewMsgImageBinding
import app.image.ImageLoader
import app.shorts.model.ContentType

class ShortsMessageAdapter(
    private val shortsInfoViewModel: ShortsInfoViewModel
) : ListAdapter<ShortsMessage, ShortsMessageViewHolder>(MessageDiffCallback) {

    /**
     * Type codes are used only inside this adapter: 1xx for the main actor's messages and 2xx for
     * other cast members.
     */
    companion object {
        private const val MY_MESSAGE_NOTICE = 100
        private const val MY_MESSAGE_IMAGE = 101
        private const val CAST_MESSAGE_TEXT_BEGIN = 200
        private const val CAST_MESSAGE_TEXT_BODY = 201
        private const val CAST_MESSAGE_IMAGE = 202
    }

    object MessageDiffCallback : DiffUtil.ItemCallback<ShortsMessage>() {
        override fun areItemsTheSame(oldItem: ShortsMessage, newItem: ShortsMessage): Boolean {
            // Rows are matched by index, so two messages with the same index count as one row that
            // moved or changed.
            return oldItem.index == newItem.index
        }

        override fun areContentsTheSame(oldItem: ShortsMessage, newItem: ShortsMessage): Boolean {
            // Compares with equals, so any differing field causes that row to be bound again.
            return oldItem == newItem
        }
    }

    /**
     * Read on first access and kept for the adapter's lifetime. If shortsInfo has no value at that
     * moment, the list stays empty and every cast sender is drawn without a picture or name.
     */
    private val castList by lazy {
        shortsInfoViewModel.shortsInfo.value?.actorList ?: emptyList()
    }

    /**
     * Read once, like castList. With no main actor it is the empty string, so only messages whose
     * who is empty get the main actor layouts.
     */
    private val ownerName by lazy {
        shortsInfoViewModel.shortsInfo.value?.mainActor?.who ?: ""
    }

    /**
     * Example: the messages [B text, B text, B image, B text, owner text] give TEXT_BEGIN,
     * TEXT_BODY, IMAGE, TEXT_BODY, NOTICE. The fourth is a body row because the grouping check
     * looks only at the previous sender, not at that message's type.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        // Messages from the main actor never get a profile header, and every type other than TEXT
        // is drawn as an image.
        if (item.who == ownerName) {
            return if (item.type == ContentType.TEXT) {
                MY_MESSAGE_NOTICE
            } else {
                MY_MESSAGE_IMAGE
            }
        }

        if (item.type == ContentType.TEXT) {
            // Only the first of consecutive texts from the same actor shows the profile header
            if (position == 0 || currentList[position - 1].who != item.who) {
                return CAST_MESSAGE_TEXT_BEGIN
            }

            return CAST_MESSAGE_TEXT_BODY
        }

        // Every non-TEXT message from another sender takes the image layout with a profile header,
        // whatever the previous message was.
        return CAST_MESSAGE_IMAGE
    }

    override fun onBindViewHolder(holder: ShortsMessageViewHolder, position: Int) {
        val item = getItem(position)
        // Each holder draws from the message alone, because grouping is already settled by the
        // view type.
        return holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortsMessageViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            MY_MESSAGE_NOTICE -> {
                val binding = ItemShortsPreviewMsgTextBinding.inflate(inflater, parent, false)
                NoticeMessageViewHolder(binding)
            }

            MY_MESSAGE_IMAGE -> {
                val binding = ShortsPreviewMsgImageBinding.inflate(inflater, parent, false)
                ImageMessageViewHolder(binding, shortsInfoViewModel)
            }

            CAST_MESSAGE_TEXT_BEGIN -> {
                val binding = ItemShortsPreviewMsgRecvTextBeginBinding.inflate(inflater, parent, false)
                // Every holder gets the same castList, which was read once on first use.
                CastMessageViewHolder(binding, castList)
            }

            CAST_MESSAGE_TEXT_BODY -> {
                val binding = ItemShortsPreviewMsgRecvTextBodyBinding.inflate(inflater, parent, false)
                TextMessageViewHolder(binding)
            }

            CAST_MESSAGE_IMAGE -> {
                val binding = ItemShortsPreviewMsgRecvImageBinding.inflate(inflater, parent, false)
                ActorMessageViewHolder(binding, shortsInfoViewModel, castList)
            }

            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * Draws an image message from another cast member, with that sender's picture and name above
     * it.
     */
    class ActorMessageViewHolder(
        private val binding: ItemShortsPreviewMsgRecvImageBinding,
        private val shortsInfoViewModel: ShortsInfoViewModel,
        private val castInfoList: List<ShortsActorInfo>
    ) : ShortsMessageViewHolder(binding.root) {
        override fun bind(dialogMessage: ShortsMessage) {
            // If the sender is not in castInfoList, the profile picture and name are cleared.
            val castInfo = castInfoList.firstOrNull { it.who == dialogMessage.who }
            val context = itemView.context

            bindCast(castInfo, binding.imageProfile, binding.textActorName)

            // The view model turns the message field into an image URL, so this text is never
            // shown itself.
            val messageImage = shortsInfoViewModel.getImageUrl(dialogMessage.message)

            // Loaded with width and height of 24 each, the same as in ImageMessageViewHolder.
            ImageLoader.loadWithSize(
                context,
                messageImage,
                binding.imageMessageRecv,
                width = 24,
                height = 24
            )
        }
    }

    /**
     * Draws the first text in a run from one sender, with picture and name; later texts in the run
     * use TextMessageViewHolder.
     */
    class CastMessageViewHolder(
        private val binding: ItemShortsPreviewMsgRecvTextBeginBinding,
        private val castInfoList: List<ShortsActorInfo>
    ) : ShortsMessageViewHolder(binding.root) {
        override fun bind(dialogMessage: ShortsMessage) {
            val castInfo = castInfoList.firstOrNull { it.who == dialogMessage.who }
            bindCast(castInfo, binding.imageProfile, binding.textActorName)

            binding.textMessageRecvBody.let { view ->
                val messageText = dialogMessage.message

                // Visibility is set on every bind, so the body shows whatever the layout's default
                // visibility is.
                view.visibility = View.VISIBLE
                view.text = messageText
            }
        }
    }

    /**
     * Draws a follow-up text in a run, without a profile header.
     */
    class TextMessageViewHolder(
        private val binding: ItemShortsPreviewMsgRecvTextBodyBinding
    ) : ShortsMessageViewHolder(binding.root) {
        override fun bind(dialogMessage: ShortsMessage) {
            binding.textMessageRecvBody.let { view ->
                val messageText = dialogMessage.message

                view.visibility = View.VISIBLE
                view.text = messageText
            }
        }
    }

    /**
     * Draws an image sent by the main actor, getting its URL the same way as
     * ActorMessageViewHolder.
     */
    class ImageMessageViewHolder(
        private val binding: ShortsPreviewMsgImageBinding,
        private val shortsInfoViewModel: ShortsInfoViewModel
    ) : ShortsMessageViewHolder(binding.root) {
        override fun bind(dialogMessage: ShortsMessage) {
            val messageImage = shortsInfoViewModel.getImageUrl(dialogMessage.message)

            ImageLoader.loadWithSize(
                itemView.context,
                messageImage,
                binding.imageMessageSent,
                width = 24,
                height = 24
            )
        }
    }

    /**
     * Draws a text from the main actor in the sent-message layout.
     */
    class NoticeMessageViewHolder(
        private val binding: ItemShortsPreviewMsgTextBinding
    ) : ShortsMessageViewHolder(binding.root) {
        override fun bind(dialogMessage: ShortsMessage) {
            binding.textMessageSentBody.let { view ->
                val messageText = dialogMessage.message

                view.visibility = View.VISIBLE
                view.text = messageText
            }
        }
    }
}

/** Shows the sender's profile picture and name, or clears both when the sender is not in the cast. */
private fun bindCast(castInfo: ShortsActorInfo?, imageProfile: ImageView, textActorName: TextView) {
    // Both header holders share this helper, so a recycled row never keeps the previous sender's
    // picture or name.
    if (castInfo != null) {
        ImageLoader.loadImage(imageProfile.context, castInfo.profileImageUrl, imageProfile)
        textActorName.text = castInfo.name
    } else {
        imageProfile.setImageDrawable(null)
        textActorName.text = ""
    }
}
