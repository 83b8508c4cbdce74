/*
 * Shows the options of a vote in a RecyclerView, as list rows or as thumbnail cards, in one of two
 * states chosen at bind time from the first VoteInfo held by VoteViewModel. While the user's vote
 * is available, rows show each option's description and checked mark, and a tap forwards the
 * option to toggleVoteItem. Otherwise rows show rank, an optional vote count and a percentage of
 * the total, with the top ranks highlighted. The caller sets the show type before layout, then
 * feeds items and checked items. Both holders follow the same binding steps.
 */
package com.jalnelia.picka.ui.feature.vote

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.picka.R
import app.binding.ItemVoteThumbnailBinding
import app.binding.VoteItemBinding
import app.image.ImageLoader
import image.VoteFormatter
import app.theme2.setFontByName
import app.theme2.setThrottledClick
import app.util.AppUtils
import vote.VoteInfo
import vote.VoteItem

class VoteItemAdapter(
    private val voteDetailViewModel: VoteViewModel,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val VIEW_TYPE_THUMBNAIL = 1
        private const val VIEW_TYPE_LIST = 2
    }

    /**
     * Replaced as a whole by setVoteItems, while setCheckedItems changes isChecked on these same
     * objects.
     */
    private var voteItems: List<VoteItem> = emptyList()
    /**
     * lateinit: getItemViewType reads it for every position, so setItemShowType must run before
     * the RecyclerView asks for view types, or Kotlin throws UninitializedPropertyAccessException.
     * All rows share this one type.
     */
    private lateinit var itemShowType: VoteInfo.ItemShowType
    /**
     * Recomputed only in setVoteItems and passed to every bind as the denominator of the
     * percentage.
     */
    private var totalVotes: Int = 0

    fun setVoteItems(voteItemList: List<VoteItem>) {
        this.voteItems = voteItemList
        // For counts 3, 5 and 2 the total is 10, so the second item's percentage is formatted from
        // 5 of 10. An empty list gives 0.
        this.totalVotes = voteItemList.map { it.voteCount }.sum()
        notifyDataSetChanged()
    }

    fun setCheckedItems(checkedVoteItemList: List<VoteItem>) {
        // An item counts as checked when checkedVoteItemList contains it by equals, so every item
        // not in that list is unchecked. The flags live on the VoteItem objects, so the next bind
        // of each row reads them, and all rows are refreshed because any of them may have flipped.
        voteItems.forEach { item -> item.isChecked = checkedVoteItemList.contains(item) }
        notifyItemRangeChanged(0, voteItems.size)
    }

    /**
     * Calls no notify method, so rows already on screen keep their current layout until the
     * adapter is next notified.
     */
    fun setItemShowType(itemShowType: VoteInfo.ItemShowType) {
        this.itemShowType = itemShowType
    }

    override fun getItemViewType(position: Int): Int {
        return when (itemShowType) {
            VoteInfo.ItemShowType.LIST -> VIEW_TYPE_LIST
            VoteInfo.ItemShowType.THUMBNAIL -> VIEW_TYPE_THUMBNAIL
        }
    }

    override fun getItemCount(): Int = voteItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_LIST -> {
                val binding = VoteItemBinding.inflate(layoutInflater, parent, false)
                ListViewHolder(binding, voteDetailViewModel)
            }
            VIEW_TYPE_THUMBNAIL -> {
                val binding = ItemVoteThumbnailBinding.inflate(layoutInflater, parent, false)
                ThumbnailViewHolder(binding, voteDetailViewModel)
            }
            else -> {
                val binding = ItemVoteThumbnailBinding.inflate(layoutInflater, parent, false)
                ThumbnailViewHolder(binding, voteDetailViewModel)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is recomputed rather than read from the holder. Every position has the same
        // type, so the cast matches the holder that onCreateViewHolder built for it.
        when (getItemViewType(position)) {
            VIEW_TYPE_LIST -> (holder as ListViewHolder).bind(voteItems[position], position, totalVotes)
            VIEW_TYPE_THUMBNAIL -> (holder as ThumbnailViewHolder).bind(voteItems[position], position, totalVotes)
        }
    }

    /**
     * Binds one list row. It reads the vote's settings from the view model at bind time rather
     * than from the adapter, so each row reflects the VoteInfo current when it is bound.
     */
    class ListViewHolder(
        private val binding: VoteItemBinding,
        private val voteDetailViewModel: VoteViewModel
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(voteItem: VoteItem, position: Int, totalVotes: Int) {
            // Nothing is bound when the view model has no value, its list is empty or userVote is
            // null. A recycled row then keeps the views of its previous item.
            voteDetailViewModel.voteItems.value?.firstOrNull()?.let { voteInfo ->
                val context = itemView.context
                voteInfo.userVote?.let { userVote ->
                    ImageLoader.loadCircle(context, voteItem.image, binding.imageVote)
                    binding.textTitle.text = voteItem.title
                    // When userVote.isAvailable is true, the selectable state is bound. Otherwise the
                    // row shows rank, count and percent.
                    if (userVote.isAvailable) bindResultState(binding, voteItem) else bindDetails(
                        binding,
                        voteInfo,
                        voteItem,
                        position,
                        totalVotes
                    )
                }
            }
        }

        /**
         * Result layout. Every view the selectable state hides is made visible again, and the
         * click listener is replaced with an empty one, so a recycled row that was selectable no
         * longer toggles.
         */
        private fun bindDetails(
            itemBinding: VoteItemBinding,
            voteInfo: VoteInfo,
            voteItem: VoteItem,
            position: Int,
            totalVotes: Int
        ) {
            binding.apply {
                layoutDescription.visibility = View.VISIBLE
                // The count line appears only when the vote allows showing numbers, while the
                // percentage is always shown.
                if (voteInfo.showNumberOfVotes) {
                    textDescription1.visibility = View.VISIBLE
                    textDescription1.text = itemView.context.getString(
                        R.string.vote_item_count,
                        VoteFormatter.formatCount(voteItem.voteCount)
                    )
                } else {
                    textDescription1.visibility = View.GONE
                }

                textDescription2.setTextColor(ContextCompat.getColor(root.context, R.color.text_tertiary))
                textDescription2.setFontByName(itemView.context.getString(R.string.font_bold))
                textDescription2.text = VoteFormatter.formatPercent(voteItem.voteCount, totalVotes)

                imageVoteChecked.visibility = View.GONE
                rootContainer.background =
                    AppUtils.getDrawableNonNull(root.context, R.drawable.background_border_grey_e6)
                rootContainer.setOnClickListener { }

                textVoteRank.visibility = View.VISIBLE
                // The rank is position plus one, so it follows the order of the list passed to
                // setVoteItems.
                textVoteRank.text = (position + 1).toString()
                strokeVoteImage.visibility = View.VISIBLE

                // Half-open range: with highlightItemCount 3, positions 0 to 2 (ranks 1 to 3) get
                // the coral rank, ring and percentage colour, and position 3 gets grey. A count of
                // 0 or less highlights none.
                if (position in 0..<voteInfo.highlightItemCount) {
                    textVoteRank.backgroundTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(root.context, R.color.coral200))
                    strokeVoteImage.background =
                        AppUtils.getDrawableNonNull(root.context, R.drawable.oval_coral_stroke_3)
                    binding.textDescription2.setTextColor(
                        ContextCompat.getColor(root.context, R.color.coral200)
                    )
                } else {
                    textVoteRank.backgroundTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(root.context, R.color.grey300))
                    strokeVoteImage.background =
                        AppUtils.getDrawableNonNull(root.context, R.drawable.oval_grey050_stroke_3)
                    binding.textDescription2.setTextColor(
                        ContextCompat.getColor(root.context, R.color.text_tertiary)
                    )
                }
            }
        }

        /**
         * Selectable layout. The description shows only when it is not empty, and the checked mark
         * and coral border follow voteItem.isChecked as last set by setCheckedItems. Rank and ring
         * are hidden because no results are shown.
         */
        private fun bindResultState(itemBinding: VoteItemBinding, voteItem: VoteItem) {
            binding.apply {
                // 투표 리스트가 아닌 옵션 리스트 보여줌
                layoutDescription.visibility =
                    if (voteItem.description.isEmpty()) View.GONE else View.VISIBLE
                textDescription1.visibility = View.GONE

                textDescription2.setTextColor(ContextCompat.getColor(root.context, R.color.grey400))
                textDescription2.setFontByName(itemView.context.getString(R.string.font_regular))
                textDescription2.text = voteItem.description

                imageVoteChecked.visibility = if (voteItem.isChecked) View.VISIBLE else View.GONE
                val backgroundRes =
                    if (voteItem.isChecked) R.drawable.background_border_coral else R.drawable.background_border_grey_e6
                rootContainer.background = AppUtils.getDrawableNonNull(root.context, backgroundRes)
                // A tap sends the item to toggleVoteItem through setThrottledClick with 2000L. The
                // handler changes no view itself, so the row's look changes only when new checked
                // items reach the adapter and it rebinds.
                rootContainer.setThrottledClick(2000L) { onItemSelected(voteItem, it) }

                textVoteRank.visibility = View.GONE
                strokeVoteImage.visibility = View.GONE
            }
        }

        private fun onItemSelected(voteItem: VoteItem, view: View) {
            voteDetailViewModel.toggleVoteItem(voteItem)
        }
    }

    /**
     * Follows the same binding steps as ListViewHolder on the thumbnail layout. It differs by
     * setting background and click listener on the root view, by fixing line counts of the two
     * description texts, and by using grey500 for percentages outside the highlighted ranks.
     */
    class ThumbnailViewHolder(
        private val binding: ItemVoteThumbnailBinding,
        private val voteDetailViewModel: VoteViewModel
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(voteItem: VoteItem, position: Int, totalVotes: Int) {
            voteDetailViewModel.voteItems.value?.firstOrNull()?.let { voteInfo ->
                val context = itemView.context
                voteInfo.userVote?.let { userVote ->
                    ImageLoader.loadCircle(context, voteItem.image, binding.imageVote)
                    binding.textTitle.text = voteItem.title
                    if (userVote.isAvailable) bindResultState(binding, voteItem) else bindDetails(
                        binding,
                        voteInfo,
                        voteItem,
                        position,
                        totalVotes
                    )
                }
            }
        }

        private fun bindDetails(
            itemBinding: ItemVoteThumbnailBinding,
            voteInfo: VoteInfo,
            voteItem: VoteItem,
            position: Int,
            totalVotes: Int
        ) {
            binding.apply {
                layoutDescription.visibility = View.VISIBLE
                if (voteInfo.showNumberOfVotes) {
                    textDescription1.visibility = View.VISIBLE
                    textDescription1.text = itemView.context.getString(
                        R.string.vote_item_count,
                        VoteFormatter.formatCount(voteItem.voteCount)
                    )
                    // With the count shown, each text gets one line. Without it, the percentage
                    // may take two lines. Line counts are set on every bind because
                    // bindResultState sets two lines on a recycled card.
                    textDescription1.setLines(1)
                    textDescription2.setLines(1)
                } else {
                    textDescription1.visibility = View.GONE
                    textDescription2.setLines(2)
                }

                textDescription2.setTextColor(ContextCompat.getColor(root.context, R.color.grey500))
                textDescription2.setFontByName(itemView.context.getString(R.string.font_bold))
                textDescription2.text = VoteFormatter.formatPercent(voteItem.voteCount, totalVotes)

                imageVoteChecked.visibility = View.GONE
                root.background =
                    AppUtils.getDrawableNonNull(root.context, R.drawable.background_border_grey_e6)
                root.setOnClickListener { }

                textVoteRank.visibility = View.VISIBLE
                textVoteRank.text = (position + 1).toString()
                strokeVoteImage.visibility = View.VISIBLE

                if (position in 0..<voteInfo.highlightItemCount) {
                    textVoteRank.backgroundTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(root.context, R.color.coral200))
                    strokeVoteImage.background =
                        AppUtils.getDrawableNonNull(root.context, R.drawable.oval_coral_stroke_3)
                    binding.textDescription2.setTextColor(
                        ContextCompat.getColor(root.context, R.color.coral200)
                    )
                } else {
                    textVoteRank.backgroundTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(root.context, R.color.grey300))
                    strokeVoteImage.background =
                        AppUtils.getDrawableNonNull(root.context, R.drawable.oval_grey050_stroke_3)
                    binding.textDescription2.setTextColor(
                        ContextCompat.getColor(root.context, R.color.grey500)
                    )
                }
            }
        }

        private fun bindResultState(itemBinding: ItemVoteThumbnailBinding, voteItem: VoteItem) {
            binding.apply {
                // 투표 리스트가 아닌 옵션 리스트 보여줌
                layoutDescription.visibility =
                    if (voteItem.description.isEmpty()) View.GONE else View.VISIBLE
                textDescription1.visibility = View.GONE

                textDescription2.setTextColor(ContextCompat.getColor(root.context, R.color.grey400))
                textDescription2.setFontByName(itemView.context.getString(R.string.font_regular))
                // Resets to two lines, undoing the single line that bindDetails may have set on
                // this recycled card.
                textDescription2.setLines(2)
                textDescription2.text = voteItem.description

                imageVoteChecked.visibility = if (voteItem.isChecked) View.VISIBLE else View.GONE
                val backgroundRes =
                    if (voteItem.isChecked) R.drawable.background_border_coral else R.drawable.background_border_grey_e6
                root.background = AppUtils.getDrawableNonNull(root.context, backgroundRes)
                root.setThrottledClick(2000L) { onItemSelected(voteItem, it) }

                textVoteRank.visibility = View.GONE
                strokeVoteImage.visibility = View.GONE
            }
        }

        private fun onItemSelected(voteItem: VoteItem, view: View) {
            voteDetailViewModel.toggleVoteItem(voteItem)
        }
    }
}
