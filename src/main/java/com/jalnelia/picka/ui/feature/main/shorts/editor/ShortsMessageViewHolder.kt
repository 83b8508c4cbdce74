/*
 * Sealed base for RecyclerView holders that each show one ShortsMessage through bind.
 */
package com.jalnelia.picka.ui.feature.main.shorts.editor

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.picka.model.shorts.ShortsMessage

sealed class ShortsMessageViewHolder(view: View): RecyclerView.ViewHolder(view) {
    abstract fun bind(message: ShortsMessage)
}
