/*
 * Feeds a ViewPager2 with one ShortsPlayerFragment per ShortsStoryInfo and keeps the list in an
 * AsyncListDiffer, which diffs each submitted list off the main thread. The adapter is its own
 * ListUpdateCallback, so the differ's results come back through onInserted, onRemoved, onChanged
 * and onMoved and go out as item notifications. Story ids serve as stable item ids, and the page
 * size from setPageSize is handed to each fragment when it is created.
 */
package com.jalnelia.picka.ui.feature.main.shorts.feed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.shorts.model.ShortsStoryInfo

class ShortsFeedAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle), ListUpdateCallback {
    /**
     * Zero until setPageSize is called, so fragments created before then get 0 for both sizes.
     */
    private var pageWidth = 0
    private var pageHeight = 0

    private val diffCallback = ShortsDiffCallback()
    private val differ = AsyncListDiffer(this, AsyncDifferConfig.Builder(diffCallback).build())

    /**
     * Items match by id. Content compares only the listed fields, so a story that differs only in
     * another field, such as isPublish or description, is not reported as changed.
     */
    class ShortsDiffCallback : DiffUtil.ItemCallback<ShortsStoryInfo>() {
        override fun areItemsTheSame(oldItem: ShortsStoryInfo, newItem: ShortsStoryInfo): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: ShortsStoryInfo,
            newItem: ShortsStoryInfo
        ): Boolean {
            return oldItem.id == newItem.id
                    && oldItem.creatorId == newItem.creatorId
                    && oldItem.creatorNickname == newItem.creatorNickname
                    && oldItem.scenarioId == newItem.scenarioId
                    && oldItem.actorList == newItem.actorList
                    && oldItem.mainActor == newItem.mainActor
                    && oldItem.shortsDialogInfo == newItem.shortsDialogInfo
                    && oldItem.title == newItem.title
                    && oldItem.keyword == newItem.keyword
                    && oldItem.isBlocked == newItem.isBlocked
                    && oldItem.blockReason == newItem.blockReason
        }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * The fragment gets the story, its position and the page size stored at that moment.
     */
    override fun createFragment(position: Int): Fragment {
        val shortsStoryInfo = differ.currentList[position]
        return ShortsPlayerFragment.createInstance(shortsStoryInfo, position, pageWidth, pageHeight)
    }

    override fun onInserted(startPosition: Int, itemCount: Int) {
        notifyItemRangeInserted(startPosition, itemCount)
    }

    override fun onRemoved(startPosition: Int, itemCount: Int) {
        notifyItemRangeRemoved(startPosition, itemCount)
    }

    /**
     * Per ListUpdateCallback, the second value is a count of items, so it goes straight into the
     * count argument.
     */
    override fun onChanged(
        startPosition: Int,
        endPosition: Int,
        payload: Any?
    ) {
        notifyItemRangeChanged(startPosition, endPosition, payload)
    }

    override fun onMoved(
        startPosition: Int,
        endPosition: Int
    ) {
        notifyItemMoved(startPosition, endPosition)
    }

    /**
     * FragmentStateAdapter uses getItemId together with containsItem to match retained fragments
     * to items. A position outside the list yields -1.
     */
    override fun getItemId(position: Int): Long {
        return if (position in differ.currentList.indices) {
            differ.currentList[position].id.toLong()
        } else -1L
    }

    /**
     * An empty list always gives false.
     */
    override fun containsItem(itemId: Long): Boolean {
        val storyList = differ.currentList
        if (storyList.isEmpty()) return false
        return storyList.any { it.id.toLong() == itemId }
    }

    val currentList: List<ShortsStoryInfo>
        get() = differ.currentList

    /**
     * Unchanged sizes return early. Otherwise every item is notified as changed, and fragments
     * created later receive the new width and height.
     */
    fun setPageSize(
        pageWidth: Int,
        pageHeight: Int
    ) {
        if (this.pageWidth == pageWidth && this.pageHeight == pageHeight) return
        this.pageWidth = pageWidth
        this.pageHeight = pageHeight
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * A null list becomes an empty one. toMutableList hands the differ a new list instance each
     * time, because AsyncListDiffer ignores a resubmission of the same instance.
     */
    fun submitList(shortsStoryInfoList: List<ShortsStoryInfo>?) {
        differ.submitList(shortsStoryInfoList?.toMutableList() ?: mutableListOf())
    }

    /**
     * Works like submitList, and the differ runs commitCallback once the new list is committed.
     */
    fun submitListWithCallback(shortsStoryInfoList: List<ShortsStoryInfo>?, commitCallback: Runnable) {
        differ.submitList(shortsStoryInfoList?.toMutableList() ?: mutableListOf(), commitCallback)
    }
}
