/*
 * Compares dialog lines for the list adapter: two items match when they are equal as whole
 * objects, and a matched pair is rebound only if its enabled flag changed.
 */
package com.jalnelia.picka.ui.feature.play.call.newcall

import androidx.recyclerview.widget.DiffUtil
import scenario.CallDialogLine

object DialogDiffCallback : DiffUtil.ItemCallback<CallDialogLine>() {
    override fun areItemsTheSame(
        oldItem: CallDialogLine,
        newItem: CallDialogLine
    ): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: CallDialogLine,
        newItem: CallDialogLine
    ): Boolean {
        return oldItem.enabled == newItem.enabled
    }
}
