/*
 * Displays chat messages supplied through ListAdapter's submitList and diffed with
 * MessageDiffCallback. Each row's layout type is chosen from the message subtype, and master
 * messages also depend on the message before them. Creating and binding holders is delegated to
 * TarotMessageViewHolder.
 */
package com.jalnelia.picka.ui.feature.tarot.play

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.tarot.adapter.TarotMessageViewHolder
import tarot.ChatMessage
import viewtype.MessageViewType

class MessageAdapter : ListAdapter<ChatMessage, TarotMessageViewHolder>(MessageAdapter.MessageDiffCallback) {

    /**
     * Both checks use plain equality, so an item whose content changes counts as a removal plus an
     * insertion rather than an update in place.
     */
    object MessageDiffCallback : DiffUtil.ItemCallback<ChatMessage>() {
        override fun areItemsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * The value returned here reaches onCreateViewHolder as viewType.
     */
    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        return when (item) {
            is ChatMessage.DateLine -> MessageViewType.DATE_LINE.viewType
            is ChatMessage.UserMessage -> MessageViewType.USER_SAY.viewType
            is ChatMessage.MasterMessage -> resolveBodyViewType(position)
            is ChatMessage.Divider -> MessageViewType.DIVIDER.viewType
            is ChatMessage.TarotCardsMessage -> MessageViewType.TAROT_CARDS.viewType
        }
    }

    // A master message that directly follows another master message is shown as a continuation body.
    private fun resolveBodyViewType(position: Int): Int {
        // At position 0, getOrNull(-1) returns null, so the first message gets MASTER_SAY. For
        // example, in [UserMessage, MasterMessage, MasterMessage], position 1 gets MASTER_SAY and
        // position 2 gets MASTER_SAY_BODY.
        val previous = currentList.getOrNull(position - 1)
        val type = when (previous) {
            null -> MessageViewType.MASTER_SAY
            is ChatMessage.MasterMessage -> MessageViewType.MASTER_SAY_BODY
            else -> MessageViewType.MASTER_SAY
        }
        return type.viewType
    }

    /**
     * The type chosen in getItemViewType is passed on so the holder is built for that layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TarotMessageViewHolder {
        return TarotMessageViewHolder.create(parent, viewType)
    }

    override fun onBindViewHolder(holder: TarotMessageViewHolder, position: Int) {
        val item = currentList[position]
        holder.bind(item)
    }
}
