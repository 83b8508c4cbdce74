/*
 * Shows a row of cast members for the shorts editor and sends taps on a profile picture to the
 * editor view model. The screen pushes a whole new list through setCastList, which redraws every
 * row. Each row shows or hides a main-actor label and a focus marker from the item's flags, then
 * loads the profile image.
 */
package com.jalnelia.picka.ui.feature.main.shorts.editor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.EditCastInfo
import app.binding.CastItemBinding
import app.image.ImageLoader

class CastSelectAdapter(
    private val shortsEditorViewModel: ShortsEditorViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so no rows are drawn until setCastList is called.
     */
    private var castList = emptyList<EditCastInfo>()

    fun setCastList(castList: List<EditCastInfo>) {
        this.castList = castList
        // Redraws every row, because no comparison is made between the old list and the new one.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return castList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only CastViewHolder, whatever the view
        // type.
        return (holder as CastViewHolder).bind(castList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CastItemBinding.inflate(inflater, parent, false)
        return CastViewHolder(binding, shortsEditorViewModel)
    }

    class CastViewHolder(
        private val binding: CastItemBinding,
        private val shortsEditorViewModel: ShortsEditorViewModel
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(castInfo: EditCastInfo) {
            binding.textMainActor.visibility =
                if (castInfo.isMainActor) View.VISIBLE else View.GONE
            binding.viewFocused.visibility =
                if (castInfo.isNowTalker) View.VISIBLE else View.GONE

            ImageLoader.loadImage(
                itemView.context,
                castInfo.profileImageUrl,
                binding.imageProfile
            )

            // The listener is set again on each bind, so a recycled row reports the actor it shows
            // now, not the one it showed before.
            binding.imageProfile.setOnClickListener {
                shortsEditorViewModel.selectActor(castInfo.who)
            }
        }
    }
}
