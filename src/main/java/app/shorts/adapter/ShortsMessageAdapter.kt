/*
 * Shows a chat-style list of ShortsMessage items in a RecyclerView, with one of five view types
 * per position. getItemViewType first splits messages into own or other by comparing who with the
 * view model's actorInfo. It then checks for emoji type and whether the previous message has the
 * same sender. onCreateViewHolder maps each code to a binding and holder, handing them castList
 * and emojiMessages from the view model. onBindViewHolder marks only the final position, so that
 * row fades in.
 */
package app.shorts.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.binding.ItemMsgImageBinding
import app.binding.ItemMsgRecvTextBeginBinding
import app.binding.ItemMsgRecvTextBodyBinding
import app.binding.MessageTextItemBinding
import app.binding.ItemImageMessageBinding
import app.shorts.model.ContentType
import com.jalnelia.picka.model.shorts.ShortsMessage
import com.jalnelia.picka.ui.feature.main.shorts.feed.ShortsPlayerViewModel

class ShortsMessageAdapter(
    private val viewModel: ShortsPlayerViewModel
): ListAdapter<ShortsMessage, ShortsViewHolder>(ShortsMessageDiffCallback) {

    object ShortsMessageDiffCallback : DiffUtil.ItemCallback<ShortsMessage>() {
        override fun areItemsTheSame(oldItem: ShortsMessage, newItem: ShortsMessage): Boolean {
            // Rows are matched by index alone, so two messages with equal index count as the same
            // row and are then compared by content.
            return oldItem.index == newItem.index
        }
        override fun areContentsTheSame(oldItem: ShortsMessage, newItem: ShortsMessage): Boolean {
            return oldItem == newItem
        }
    }

    private fun isOwnMessage(message: ShortsMessage): Boolean {
        // When actorInfo is null, only a message whose who is also null counts as own.
        return message.who == viewModel.actorInfo?.who
    }

    override fun getItemViewType(position: Int): Int {
        val message = getItem(position)
        val isMine = isOwnMessage(message)
        // Clamping to 0 avoids an out-of-range lookup at position 0, where the item is compared
        // with itself; the position > 0 check below discounts that case.
        val prevMessage = getItem((position-1).coerceAtLeast(0))

        // Codes are 3 own emoji, 0 own text, 4 other emoji, 2 other text continuing the same
        // sender, and 1 other text starting a run; e.g. two texts from one other sender at
        // positions 0 and 1 get 1 then 2.
        return when {
            // 내 메시지
            isMine && message.type == ContentType.EMOJI -> 3
            isMine -> 0
            // 상대 메시지
            !isMine && message.type == ContentType.EMOJI -> 4
            !isMine && (prevMessage.who == message.who && position > 0) -> 2
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortsViewHolder {
        // Each code must match one returned by getItemViewType, and any other value throws.
        return when (viewType) {
            0 -> {
                val binding = MessageTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ShortsSystemViewHolder(binding)
            }
            1 -> {
                val binding = ItemMsgRecvTextBeginBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ShortsActorViewHolder(binding, viewModel.castList)
            }
            2 -> {
                val binding = ItemMsgRecvTextBodyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ShortsTextViewHolder(binding)
            }
            3 -> {
                val binding = ItemMsgImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ShortsEmojiViewHolder(binding, viewModel.emojiMessages)
            }
            4 -> {
                val binding = ItemImageMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ShortsActorEmojiViewHolder(binding, viewModel.castList, viewModel.emojiMessages)
            }
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: ShortsViewHolder, position: Int) {
        val message = getItem(position)
        // Whichever row is last at bind time gets the fade, while rebinding an earlier row does
        // not animate it.
        holder.bindWithAnimation(message, position == itemCount - 1)
    }
}
