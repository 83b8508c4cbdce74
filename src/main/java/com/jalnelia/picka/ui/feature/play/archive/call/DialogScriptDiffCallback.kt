package com.jalnelia.picka.ui.feature.play.archive.call

import androidx.recyclerview.widget.DiffUtil
import app.call.model.CallDialogScript

/** A script line is the same item when its id matches, and unchanged when every field matches. */
object DialogScriptDiffCallback : DiffUtil.ItemCallback<CallDialogScript>() {
    override fun areItemsTheSame(oldItem: CallDialogScript, newItem: CallDialogScript): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: CallDialogScript, newItem: CallDialogScript): Boolean =
        oldItem == newItem
}
