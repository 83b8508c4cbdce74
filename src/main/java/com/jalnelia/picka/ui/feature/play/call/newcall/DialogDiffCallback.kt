package com.jalnelia.picka.ui.feature.play.call.newcall

import androidx.recyclerview.widget.DiffUtil
import scenario.Scenario

object DialogDiffCallback : DiffUtil.ItemCallback<Scenario>() {
    override fun areItemsTheSame(
        oldItem: Scenario,
        newItem: Scenario
    ): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: Scenario,
        newItem: Scenario
    ): Boolean {
        // Only enabled is compared, so rows rebind when the enabled flag moves to a newer last
        // item.
        return oldItem.enabled == newItem.enabled
    }
}
