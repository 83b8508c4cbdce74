/*
 * Renders LorvoLin cards in a list, choosing a locked row or a full card by each item's status,
 * and forwards taps to the shared LorvoLinViewModel. Call updateCurrentPosition with the list
 * before binding, so currentPosition holds the CURRENT item's id and bind can highlight the
 * matching card. Tapping a card that has a description flips its isExpanded flag and reports the
 * adapter index to selectPosition. Tapping the button on a CURRENT card calls saveLorvoLin.
 * Expansion state lives on the item itself, so every bind reads it again.
 */
package com.jalnelia.picka.ui.feature.lorvolin

import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import analytics.AnalyticsLogger
import app.binding.SaveExperiencedItemBinding
import app.binding.SaveLockItemBinding
import app.play.PlayControl
import app.theme2.setFontByName
import com.jalnelia.picka.R
import lorvolin.LorvoLin

/**
 * Lock items get a bare holder and PAST or CURRENT items get the full card. DiffUtil matches items
 * by lorvoLinId and compares contents with ==.
 */
class LorvoLinAdapter(
    private val saveViewModel: LorvoLinViewModel
) :
    ListAdapter<LorvoLin, androidx.recyclerview.widget.RecyclerView.ViewHolder>(object :
        DiffUtil.ItemCallback<LorvoLin>() {
        /**
         * Entries with the same id count as the same row, so a changed title or status is
         * dispatched as a change, not as a removal plus an insert.
         */
        override fun areItemsTheSame(oldItem: LorvoLin, newItem: LorvoLin): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: LorvoLin, newItem: LorvoLin): Boolean {
            return oldItem == newItem
        }
    }) {
    // Only lockViewType is tested by value in onCreateViewHolder and onBindViewHolder, so PAST and
    // CURRENT share one holder class and one layout.
    private val lockViewType = 0
    private val pastViewType = 1
    private val currentViewType = 2
    // Holds a lorvoLinId, not an adapter index. bind compares it to each item's id, and it stays 0
    // when no item is CURRENT.
    var currentPosition: Int = 0
        private set

    // The when has no else branch, so it must list every LorvoLinStatus, and a new status needs a
    // branch here.
    override fun getItemViewType(position: Int): Int {
        val lorvoLinCard = currentList[position]
        return when (lorvoLinCard.type) {
            LorvoLin.LorvoLinStatus.LOCK -> lockViewType
            LorvoLin.LorvoLinStatus.PAST -> pastViewType
            LorvoLin.LorvoLinStatus.CURRENT -> currentViewType
        }
    }

    // Remembers the id of the last CURRENT item when ordered by timestamp, or 0 if there is none.
    fun updateCurrentPosition(list: List<LorvoLin>) {
        // sortedWith is stable and findLast takes the last CURRENT item. For CURRENT items at
        // timestamps 5 and 9, the id of the one at 9 is stored, and on a tie the later item in
        // input order wins.
        val comparator = ItemOrderComparator()
        val currentItem = list.sortedWith(comparator).findLast { it.type == LorvoLin.LorvoLinStatus.CURRENT }
        currentPosition = currentItem?.id ?: 0
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        // The cast relies on onCreateViewHolder using the same mapping: lock type gives
        // LockViewHolder, and every other type gives LorvoLinViewHolder.
        if (getItemViewType(position) == lockViewType) {
            (holder as LockViewHolder).bind()
        } else {
            (holder as LorvoLinViewHolder).bind(currentList[position], currentPosition, position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any viewType other than 0 gets the experienced card.
        return if (viewType == lockViewType) {
            val binding = SaveLockItemBinding.inflate(inflater, parent, false)
            LockViewHolder(binding)
        } else {
            val binding = SaveExperiencedItemBinding.inflate(inflater, parent, false)
            LorvoLinViewHolder(binding, saveViewModel)
        }
    }

    class LorvoLinViewHolder(
        private val binding: SaveExperiencedItemBinding,
        private val saveViewModel: LorvoLinViewModel
    ) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
        /**
         * Holders are recycled, so every listener, text and visibility is set again on each bind.
         * Otherwise the previous item's state would stay.
         */
        fun bind(lorvoLin: LorvoLin, currentPosition: Int, position: Int) {
            // Only cards with a description are clickable. Clearing the listener stops a recycled
            // holder from keeping the previous item's handler.
            if (lorvoLin.description.isNotEmpty()) {
                binding.layoutRoot.setOnClickListener {
                    // adapterPosition is read when the click happens. NO_POSITION means the holder
                    // is no longer tied to a row, and the click is then ignored.
                    if (adapterPosition != androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                        onItemClick(lorvoLin, currentPosition, adapterPosition, it)
                    }
                }
            } else {
                binding.layoutRoot.setOnClickListener(null)
            }
            // For example, currentPosition 7 highlights only the card whose id is 7: it shows
            // imageNow, a coral200 title and the bold font.
            val selected = currentPosition == lorvoLin.id
            binding.imageNow.visibility = if (selected) View.VISIBLE else View.GONE
            with(binding.textTitle) {
                text = lorvoLin.title
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (selected) R.color.coral200 else R.color.text_primary
                    )
                )
                setFontByName(context.getString(if (selected) R.string.font_bold else R.string.font_regular))
            }
            // Collapsed titles are cut to two lines with a trailing ellipsis. Expanded titles show
            // every line.
            binding.textTitle.apply {
                ellipsize = if (lorvoLin.isExpanded) null else TextUtils.TruncateAt.END
                maxLines = if (lorvoLin.isExpanded) Int.MAX_VALUE else 2
            }
            binding.layoutShowDetail.visibility =
                if (lorvoLin.description.isNotEmpty()) View.VISIBLE else View.GONE
            // The label reads "fold" while expanded and "expand" otherwise, and the arrow's
            // selected state follows the same flag.
            binding.textShowDetail.text =
                if (lorvoLin.isExpanded) binding.textShowDetail.context.getString(R.string.lorvolin_detail_description_fold)
                else binding.textShowDetail.context.getString(R.string.lorvolin_detail_description_expand)
            binding.imageArrow.isSelected = lorvoLin.isExpanded
            // The button, its icon and its label are marked selected only for PAST cards.
            binding.btnLorvoLin.isSelected = lorvoLin.type == LorvoLin.LorvoLinStatus.PAST
            binding.imageLorvoLin.isSelected = lorvoLin.type == LorvoLin.LorvoLinStatus.PAST
            binding.textLorvoLin.isSelected = lorvoLin.type == LorvoLin.LorvoLinStatus.PAST
            // Only CURRENT cards trigger a save. Other types get an empty listener, which replaces
            // any listener left from a recycled CURRENT card.
            when (lorvoLin.type) {
                LorvoLin.LorvoLinStatus.CURRENT -> binding.btnLorvoLin.setOnClickListener {
                    onCurrentClick(lorvoLin, it)
                }
                else -> binding.btnLorvoLin.setOnClickListener {}
            }
            binding.textDescription.text = lorvoLin.description
            // The description text is visible only while the card is expanded.
            binding.textDescription.visibility =
                if (lorvoLin.isExpanded.not()) View.GONE else View.VISIBLE
        }

        /**
         * position is the adapter index read at click time and becomes the view model's
         * selected position.
         */
        private fun onItemClick(lorvoLin: LorvoLin, currentPosition: Int, position: Int, view: View) {
            toggleDetail(lorvoLin, currentPosition)
            saveViewModel.selectPosition(position)
        }

        /**
         * The view model loads the stored messages for this save key and publishes a SavePoint.
         */
        private fun onCurrentClick(lorvoLin: LorvoLin, view: View) {
            saveViewModel.saveLorvoLin(lorvoLin)
        }

        /**
         * Flips expanded on the list's own LorvoLin instance. The analytics flag records whether
         * the toggled card is the selected one.
         */
        private fun toggleDetail(lorvoLin: LorvoLin, currentPosition: Int) {
            val isSelected = currentPosition == lorvoLin.id
            lorvoLin.isExpanded = !lorvoLin.isExpanded
            AnalyticsLogger.logLorvolinDescriptionClick(
                PlayControl.scenarioId,
                lorvoLin.title,
                lorvoLin.saveKey,
                isSelected
            )
        }
    }

    class LockViewHolder(private val binding: SaveLockItemBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

        /**
         * Lock rows carry no data, so binding only writes a debug log.
         */
        fun bind() {
            Log.d("LockViewHolder", "bindItems")
        }
    }

    class ItemOrderComparator : Comparator<LorvoLin> {
        override fun compare(lhs: LorvoLin, rhs: LorvoLin): Int {
            // Ascending timeStamp order. compareValues would place null timestamps first. Only
            // updateCurrentPosition uses it.
            return compareValues(lhs.timeStamp, rhs.timeStamp)
        }
    }
}
