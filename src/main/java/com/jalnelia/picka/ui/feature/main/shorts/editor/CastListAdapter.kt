/*
 * Shows a grid of cast entries, each with a circular profile image and a name. Entries already in
 * the cast are drawn at 0.3 alpha and ignore taps. Taps on the other entries go to the shared
 * ShortsEditorViewModel through toggleActor. The list is replaced whole through submitCastList,
 * and the selection highlight follows isSelectedToAdd in the last list submitted.
 */
package com.jalnelia.picka.ui.feature.main.shorts.editor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.EditCastInfo
import app.binding.ItemShortsCastAddBinding
import app.image.ImageLoader

class CastListAdapter(private val viewModel: ShortsEditorViewModel) :
    RecyclerView.Adapter<CastListAdapter.CastViewHolder>() {
    private var castList: List<EditCastInfo> = emptyList()

    /**
     * No diffing is done, so every row rebinds on each call, and a toggle only shows once a new
     * list is submitted.
     */
    fun submitCastList(castList: List<EditCastInfo>) {
        this.castList = castList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = castList.size

    override fun onBindViewHolder(holder: CastViewHolder, position: Int) {
        holder.bind(castList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CastViewHolder {
        val binding = ItemShortsCastAddBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CastViewHolder(binding, viewModel)
    }

    class CastViewHolder(
        private val binding: ItemShortsCastAddBinding,
        private val viewModel: ShortsEditorViewModel
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(castInfo: EditCastInfo) {
            val context = itemView.context
            // Entries already cast fade to 0.3, and all others stay fully opaque.
            val alpha = if (castInfo.isCast) 0.3f else 1.0f

            binding.imageProfile.apply {
                this.alpha = alpha
                ImageLoader.loadCircle(context, castInfo.profileImageUrl, this)
            }
            binding.viewFocused.visibility =
                if (castInfo.isSelectedToAdd) View.VISIBLE else View.GONE

            binding.textName.apply {
                this.alpha = alpha
                text = castInfo.name
            }

            itemView.apply {
                // The listener is set again on every bind, so it captures this row's castInfo
                // rather than the one a recycled holder showed before.
                setOnClickListener {
                    if (castInfo.isCast) return@setOnClickListener
                    viewModel.toggleActor(castInfo.who)
                }
            }
        }
    }
}
