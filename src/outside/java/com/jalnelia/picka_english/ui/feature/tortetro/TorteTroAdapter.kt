/*
 * Lists slots of three kinds (saved, empty, not yet bought), choosing each row's layout from its
 * TorteTroWithMessage entry. Every view holder turns taps into TorteTroViewModel events, and each
 * one fires only while the view model's loading state is exactly false. editMode is fixed at
 * construction, while editModeActive can be toggled later through setEditMode or enableEditMode.
 * Replacing a saved slot and picking an empty slot need editMode on and editModeActive off.
 * Changing editModeActive does not rebind the rows already shown, so they keep their old look
 * until they are bound again.
 */
package com.jalnelia.picka_english.ui.feature.tortetro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTro
import com.jalnelia.picka_english.data.db.room.entity.tortetro.TorteTroWithMessage
import app.currency.ImageLoader
import id.AppUtils
import app.binding2.TorteTroItemBinding
import app.binding2.ItemTorteTroEmptyBinding
import app.binding2.ItemTorteTroNeedBuyBinding

class TorteTroAdapter(
    private val torteTroViewModel: TorteTroViewModel,
    private val editMode: Boolean
) :
    androidx.recyclerview.widget.ListAdapter<TorteTroWithMessage, RecyclerView.ViewHolder>(
        object : DiffUtil.ItemCallback<TorteTroWithMessage>() {
            override fun areItemsTheSame(
                oldItem: TorteTroWithMessage,
                newItem: TorteTroWithMessage
            ): Boolean {
                // With editMode off, no two items ever match, so each submitted list is diffed as
                // removing and re-inserting every row. With it on, two entries whose torteTro is
                // null both have a null id and so count as the same item.
                return if (editMode) oldItem.torteTro?.id == newItem.torteTro?.id else false
            }

            override fun areContentsTheSame(
                oldItem: TorteTroWithMessage,
                newItem: TorteTroWithMessage
            ): Boolean {
                // This relies on the entry's equals. As above, it is always false outside edit
                // mode, so a match still triggers a full rebind.
                return if (editMode) oldItem == newItem else false
            }
        }
    ) {

    enum class ItemType(val value: Int) {
        SAVED(0), EMPTY(1), NEED_BUY(2)
    }

    // This flag is read only when a row is bound. For example, with editMode true, flipping it to
    // true hides the replace button only on rows bound after the change.
    private var editModeActive = false

    fun enableEditMode() {
        setEditMode(true)
    }

    fun setEditMode(boolean: Boolean) {
        editModeActive = boolean
    }

    override fun getItemViewType(position: Int): Int {
        // A null entry is a slot not yet bought, and a blank title is an empty slot. Otherwise the
        // slot is saved. A non-null entry with no torteTro throws here.
        return if (currentList[position] == null) {
            ItemType.NEED_BUY
        } else {
            if (currentList[position].torteTro!!.title.isEmpty()) {
                ItemType.EMPTY
            } else {
                ItemType.SAVED
            }
        }.value
    }

    // The view type is computed again here, and each cast depends on onCreateViewHolder having
    // built the matching holder class for that same type.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ItemType.EMPTY.value -> {
                (holder as EmptyViewHolder).bind(currentList[position], editMode, editModeActive)
            }

            // The purchase event later carries the position this row had when it was bound, not
            // its current one.
            ItemType.NEED_BUY.value -> {
                (holder as BuyViewHolder).bind(position, editMode)
            }

            else -> {
                (holder as SavedViewHolder).bind(currentList[position], editMode, editModeActive)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ItemType.EMPTY.value -> {
                val itemTorteTroEmptyBinding =
                    ItemTorteTroEmptyBinding.inflate(layoutInflater, parent, false)
                EmptyViewHolder(itemTorteTroEmptyBinding, torteTroViewModel)
            }

            ItemType.NEED_BUY.value -> {
                val itemTorteTroNeedBuyBinding =
                    ItemTorteTroNeedBuyBinding.inflate(layoutInflater, parent, false)
                BuyViewHolder(itemTorteTroNeedBuyBinding, torteTroViewModel)
            }

            else -> {
                val torteTroItemBinding =
                    TorteTroItemBinding.inflate(layoutInflater, parent, false)
                SavedViewHolder(torteTroItemBinding, torteTroViewModel)
            }
        }
    }

    class SavedViewHolder(
        private val binding: TorteTroItemBinding,
        private val torteTroViewModel: TorteTroViewModel
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(torteTroWithMessage: TorteTroWithMessage, editMode: Boolean, editModeActive: Boolean) {
            // A saved row is reached only when the entry and its torteTro are non-null and the
            // title is not empty, as getItemViewType decides.
            val torteTro: TorteTro = torteTroWithMessage.torteTro!!
            with(binding) {
                ImageLoader.loadWithDefaultColor(itemView.context, torteTro.image, imageScenario)
                roleNameText.text = torteTro.roleName
                scenarioTitleText.text = torteTro.scenarioTitle
                saveTitleText.text = torteTro.title
                // For example, editMode true with editModeActive false shows the button. Either
                // editMode false or editModeActive true hides it.
                replaceEndingButton.visibility = if (editMode && editModeActive.not()) View.VISIBLE else View.GONE

                playEndingButton.setOnClickListener {
                    // Playing the ending is not tied to edit mode. It needs only the idle loading
                    // state.
                    if (torteTroViewModel.getLoadingState().value == false) torteTroViewModel.setTorteTroDetailEvent(torteTroWithMessage)
                }
                replaceEndingButton.setOnClickListener {
                    // editMode is checked again here, as well as by the button's visibility.
                    if (editMode && torteTroViewModel.getLoadingState().value == false) {
                        torteTroViewModel.setSlotSelectEvent(torteTro.id)
                    }
                }
                editTitleButton.setOnClickListener {
                    if(torteTroViewModel.getLoadingState().value == false) {
                        torteTroViewModel.setTorteTroClickEvent(torteTroWithMessage)
                    }
                }
            }
        }
    }

    class EmptyViewHolder(
        private val binding: ItemTorteTroEmptyBinding,
        private val torteTroViewModel: TorteTroViewModel
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            torteTroWithMessage: TorteTroWithMessage,
            editMode: Boolean,
            editModeActive: Boolean
        ) {
            // The hint text follows the same rule that enables the tap below: both need editMode
            // on and editModeActive off.
            binding.textInfo.text =
                AppUtils.getStringById(if (editMode && editModeActive.not()) R.string.ending_book_info_save_edit_mode else R.string.ending_book_info_save)

            binding.rootLayout.setOnClickListener {
                if (editMode && editModeActive.not()) {
                    if (torteTroViewModel.getLoadingState().value == false) {
                        // getItemViewType has already read torteTro.title for empty rows, so
                        // torteTro is non-null here.
                        val torteTro = torteTroWithMessage.torteTro!!
                        torteTroViewModel.setIndexEvent(torteTro.id)
                    }
                }
            }
        }
    }

    class BuyViewHolder(
        private val binding: ItemTorteTroNeedBuyBinding,
        private val torteTroViewModel: TorteTroViewModel
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int, editMode: Boolean) {
            binding.textInfo.text =
                AppUtils.getStringById(if (editMode) R.string.ending_book_info_buy_edit_mode else R.string.ending_book_info_buy)

            binding.contentLayout.setOnClickListener {
                // Outside edit mode a buy row still shows its text but ignores taps.
                if (editMode && torteTroViewModel.getLoadingState().value == false) {
                    torteTroViewModel.setPurchaseEvent(position)
                }
            }
        }
    }

}
