/*
 * Displays a RecyclerView chat of Message2 items, choosing a layout per item and letting
 * MessageViewHolder draw it. ListAdapter diffs each submitted list through ChatDiffCallback, which
 * matches rows by messageId and redraws a row when the whole message differs. An actor message's
 * layout depends on the message above it. Resend clicks come back from the holder as a position,
 * are resolved to a UserSay here, and are passed to the constructor callback.
 */
package com.jalnelia.picka.ui.feature.companion.play

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import chat.Message2
import chat.ViewType
import chat.view.MessageViewHolder

class ChatAdapter(
    private val onResendButtonClicked: (Message2.UserSay) -> Unit
) :
    ListAdapter<Message2, MessageViewHolder>(ChatDiffCallback) {

    object ChatDiffCallback : DiffUtil.ItemCallback<Message2>() {
        override fun areItemsTheSame(
            oldItem: Message2,
            newItem: Message2
        ): Boolean {
            return oldItem.messageId == newItem.messageId
        }

        override fun areContentsTheSame(
            oldItem: Message2,
            newItem: Message2
        ): Boolean {
            return oldItem == newItem
        }
    }

    override fun getItemViewType(position: Int): Int {
        val message = getItem(position)
        return when(message) {
            is Message2.DateLine -> ViewType.DateLine.viewType
            is Message2.ActorSay -> actorViewType(position)
            is Message2.UserSay -> ViewType.UserSay.viewType
        }
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val message = getItem(position)
        holder.bind(message)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MessageViewHolder {
        return MessageViewHolder.createViewHolder(parent, viewType, ::onClickResendButton)
    }

    /**
     * A run of consecutive actor messages shares one header. For ActorSay, ActorSay, UserSay,
     * ActorSay the types are ActorSay, ActorSayBody, UserSay, ActorSay. Position 0 has no
     * predecessor, so it gets the full ActorSay type.
     */
    private fun actorViewType(position: Int): Int {
        if (position <= 0) { return ViewType.ActorSay.viewType }
        val previousMessage = getItem(position - 1)
        return if (previousMessage is Message2.ActorSay) {
            ViewType.ActorSayBody.viewType
        } else {
            ViewType.ActorSay.viewType
        }
    }

    /**
     * A click on a row that does not hold a UserSay is ignored.
     */
    private fun onClickResendButton(position: Int) {
        val message = getItem(position)
        val userSay = if (message is Message2.UserSay) {
            message
        } else {
            return
        }
        onResendButtonClicked(userSay)
    }
}
