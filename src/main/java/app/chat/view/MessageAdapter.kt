/*
 * Feeds a list of Say messages into a RecyclerView: each item's subtype picks a view type, that
 * view type picks which holder and layout to inflate, and the holder then binds the item. List
 * updates are diffed by message id and equality.
 */
package app.chat.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.binding.ItemMsgNarrBinding
import app.binding.ItemMsgRecvTextBeginBinding
import app.binding.MessageTextItemBinding
import app.dialogue.MessageType
import app.dialogue.Say

/**
 * 채팅 화면에 사용되는 리사이클러뷰 어댑터.
 *
 * [Say] 객체에 알맞는 뷰홀더를 출력시킨다.
 */
class MessageAdapter : ListAdapter<Say, MessageViewHolder>(DiffCallback) {

    /**
     * The when has no else, so each Say subtype must map here; the MessageType value is turned
     * into the int RecyclerView uses.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is Say.UserSay -> MessageType.UserSay
            is Say.ActorSay -> MessageType.ActorSay
            is Say.Narrator -> MessageType.Narrator
        }.viewType()
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val message = getItem(position)
        holder.bind(message)
    }

    /**
     * Must invert getItemViewType: each viewType it can return needs a branch here, or the else
     * branch throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        return when (viewType) {
            MessageType.UserSay.viewType() -> {
                UserSayViewHolder(
                    MessageTextItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            MessageType.ActorSay.viewType() -> {
                ActorSayViewHolder(
                    ItemMsgRecvTextBeginBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            MessageType.Narrator.viewType() -> {
                NarratorViewHolder(
                    ItemMsgNarrBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * Lets ListAdapter compute minimal changes when a new list is submitted.
     */
    object DiffCallback : DiffUtil.ItemCallback<Say>() {
        override fun areItemsTheSame(
            oldItem: Say,
            newItem: Say
        ): Boolean {
            // Same id means the same message, so its row is kept or moved rather than recreated.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: Say,
            newItem: Say
        ): Boolean {
            // The row is rebound when any field compared by Say's equals differs.
            return oldItem == newItem
        }
    }
}
