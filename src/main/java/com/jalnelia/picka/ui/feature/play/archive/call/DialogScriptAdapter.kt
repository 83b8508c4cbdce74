/*
 * Lists call dialog script lines in a RecyclerView, with diffing supplied by
 * DialogScriptDiffCallback. getItemViewType maps each line's speaker to a view type.
 * onCreateViewHolder uses that type to choose the user or actor layout, and onBindViewHolder sets
 * the message text on whichever holder class it receives.
 */
package com.jalnelia.picka.ui.feature.play.archive.call

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCallActorSayBinding
import app.binding.ItemCallUserSayBinding
import app.call.model.CallDialogScript

class DialogScriptAdapter : ListAdapter<CallDialogScript, RecyclerView.ViewHolder>(DialogScriptDiffCallback) {

    companion object {}

    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        // Exact, case-sensitive match: "user" gives 200, while values such as "User" or "actor"
        // give 100 and use the actor layout.
        return when (item.who) {
            "user" -> 200
            else -> 100
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on holder class, so the bound layout always matches the one created for the
        // view type; other holders are left untouched.
        when (holder) {
            is UserDialogViewHolder -> holder.bind(currentList[position])

            is DialogViewHolder -> holder.bind(currentList[position])

            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            100 -> {
                val binding = ItemCallActorSayBinding.inflate(
                    inflater,
                    parent,
                    false
                )
                DialogViewHolder(binding)
            }

            200 -> {
                val binding = ItemCallUserSayBinding.inflate(
                    inflater,
                    parent,
                    false
                )
                UserDialogViewHolder(binding)
            }

            else -> {
                val binding = ItemCallActorSayBinding.inflate(
                    inflater,
                    parent,
                    false
                )
                DialogViewHolder(binding)
            }
        }
    }

    /**
     * Actor-side holder; binds only the message text.
     */
    class DialogViewHolder(private val binding: ItemCallActorSayBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(dialogScript: CallDialogScript) {
            binding.textActorSay.text = dialogScript.message
        }
    }

    /**
     * User-side holder; binds only the message text.
     */
    class UserDialogViewHolder(private val binding: ItemCallUserSayBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(dialogScript: CallDialogScript) {
            binding.textUserSay.text = dialogScript.message
        }
    }
}
