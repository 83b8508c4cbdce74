/*
 * Fills one cast row: loads the profile image over a grey placeholder color, shows the focus
 * overlay only when isSelectedToAdd is set, sets the name, and passes a tap on the row to the
 * callback.
 */
package com.jalnelia.picka.ui.feature.main.shorts.scenario

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemShortsCastAddBinding
import app.dialog2.EditCastInfo
import com.jalnelia.picka.R
import app.image.ImageLoader
import app.util.AppUtils

class CastInfoViewHolder(
    private val binding: ItemShortsCastAddBinding,
    private val onItemClicked: (EditCastInfo) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(castInfo: EditCastInfo) {
        ImageLoader.loadWithPlaceholderColor(
            context = itemView.context,
            imgUrl = castInfo.profileImageUrl,
            view = binding.imageProfile,
            colorString = AppUtils.toHexColor(
                ContextCompat.getColor(binding.imageProfile.context, R.color.grey200)
            )
        )
        binding.viewFocused.isVisible = castInfo.isSelectedToAdd
        binding.textName.text = castInfo.name

        // The listener is replaced on each bind, so a recycled row reports the entry it now shows
        // rather than an earlier one.
        itemView.setOnClickListener { onItemClicked(castInfo) }
    }
}
