/*
 * Shows the call's dialog as a list with two row layouts: lines whose who is "user" get the user
 * row, and every other line gets the actor row. Lines that are not enabled are drawn at half
 * opacity, so only the newest line of the list built by CallViewModel appears at full strength.
 * List updates are diffed with DialogDiffCallback.
 */
package com.jalnelia.picka.ui.feature.play.call.newcall

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCallActorSayBinding
import app.binding.ItemCallUserSayBinding
import scenario.CallDialogLine

class CallDialogAdapter : ListAdapter<CallDialogLine, RecyclerView.ViewHolder>(DialogDiffCallback) {

    override fun getItemViewType(position: Int): Int {
        // Any who other than "user", including an unknown speaker, is treated as the actor.
        return if (currentList[position].who == "user") VIEW_TYPE_USER else VIEW_TYPE_ACTOR
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ActorViewHolder -> holder.bind(currentList[position])
            is UserViewHolder -> holder.bind(currentList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ACTOR -> {
                val binding = ItemCallActorSayBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ActorViewHolder(binding)
            }

            VIEW_TYPE_USER -> {
                val binding = ItemCallUserSayBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                UserViewHolder(binding)
            }

            else -> {
                val binding = ItemCallActorSayBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ActorViewHolder(binding)
            }
        }
    }

    class ActorViewHolder(
        private val binding: ItemCallActorSayBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(dialogScript: CallDialogLine) {
            binding.root.alpha = if (dialogScript.enabled) 1f else 0.5f
            binding.textActorSay.text = dialogScript.message
        }
    }

    class UserViewHolder(
        private val binding: ItemCallUserSayBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(dialogScript: CallDialogLine) {
            binding.root.alpha = if (dialogScript.enabled) 1f else 0.5f
            binding.textUserSay.text = dialogScript.message
        }
    }

    companion object {
        /**
         * These two distinct values are the only ones getItemViewType returns, which lets
         * onCreateViewHolder tell the rows apart.
         */
        private const val VIEW_TYPE_ACTOR = 100
        private const val VIEW_TYPE_USER = 200
    }
}
