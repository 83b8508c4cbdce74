/*
 * Shows a creator's shorts stories as cards in a diffed list. Each card has a scenario thumbnail,
 * actor names, a description, and either view and like counts or a lock. Scenarios are kept beside
 * the list and looked up by scenarioId at bind time, so setScenarios rebinds every row. A Bundle
 * payload takes a short path that only toggles the published state, while any other change runs
 * the full bind. Clicks report the row's current adapter position together with its item.
 */
package com.jalnelia.picka.ui.feature.main.shorts.creator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.picka.model.shorts.ShortsActorInfo
import app.binding.ItemCreatorShortsStoryBinding
import app.shorts.model.ShortsScenarioInfo
import app.shorts.model.ShortsStoryInfo
import util.CountFormatter
import app.image.ImageLoader

class ShortsCreatorAdapter(
    private val onShortsStoryClicked: (Int, ShortsStoryInfo) -> Unit
) : ListAdapter<ShortsStoryInfo, ShortsCreatorAdapter.StoryViewHolder>(ShortsStoryDiffCallback) {

    /**
     * Rows match by id, and a matched row rebinds only when ShortsStoryInfo's equals reports a
     * change.
     */
    object ShortsStoryDiffCallback : DiffUtil.ItemCallback<ShortsStoryInfo>() {
        override fun areItemsTheSame(oldItem: ShortsStoryInfo, newItem: ShortsStoryInfo): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: ShortsStoryInfo,
            newItem: ShortsStoryInfo
        ): Boolean {
            return oldItem == newItem
        }
    }

    private var scenarios: List<ShortsScenarioInfo> = emptyList()

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            // A Bundle payload only refreshes the published state
            payloads.forEach {
                // Only the first Bundle is applied before returning. A Bundle without the key
                // reads as false and shows the lock. With no Bundle at all, super falls back to
                // the full bind.
                if (it is Bundle)  {
                    val shortsStoryInfo = getItem(position)
                    val hasPublished = it.getBoolean("payload_key_has_published")
                    holder.bindPublished(shortsStoryInfo, hasPublished)
                    return
                }
            }
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StoryViewHolder {
        val binding =
            ItemCreatorShortsStoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StoryViewHolder(binding)
    }

    /**
     * The range change carries no payload, so each row does a full bind and looks up its thumbnail
     * again in the new list. With no items, nothing is rebound.
     */
    fun setScenarios(scenarioList: List<ShortsScenarioInfo>) {
        this.scenarios = scenarioList
        notifyItemRangeChanged(0, itemCount)
    }

    inner class StoryViewHolder(private val binding: ItemCreatorShortsStoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(shortsStoryInfo: ShortsStoryInfo) {
            binding.root.setOnClickListener {
                // The position is read at click time rather than captured at bind. A row moved by
                // a later diff therefore still reports its current index and item. NO_POSITION
                // means the row currently has no adapter position, as while it is being removed.
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onShortsStoryClicked(position, getItem(position))
            }
            loadThumbnail(shortsStoryInfo.scenarioId)
            bindActors(shortsStoryInfo)
            setTitle(shortsStoryInfo.description)
            bindPublished(shortsStoryInfo, shortsStoryInfo.isPublish)
        }

        private fun loadThumbnail(scenarioId: Int) {
            val scenario = scenarios.find { it.scenarioId == scenarioId }
            // A missing scenario gives an empty URL, and the load call is still made.
            val imageUrl = scenario?.imageUrl ?: ""
            ImageLoader.loadImage(binding.root.context, imageUrl, binding.imgBackground)
        }

        private fun setTitle(title: String) {
            // The line count is capped at 5 or at what fits. For example, height 120 with
            // lineHeight 40 gives 3 lines. Before layout the height is zero and the cap is 5.
            binding.textShortsDescription.maxLines =
                if (binding.textShortsDescription.height == 0) 5
                else 5.coerceAtMost(binding.textShortsDescription.height / binding.textShortsDescription.lineHeight)
            binding.textShortsDescription.text = title
        }

        private fun bindActors(shortsStoryInfo: ShortsStoryInfo) {
            // Names are joined with the default comma and space, so actors A and B give "A, B". An
            // empty actor list gives empty text.
            binding.textShortsTitle.text =
                shortsStoryInfo.actorList.joinToString(transform = ::actorName)
        }

        private fun actorName(shortsActorInfo: ShortsActorInfo): CharSequence {
            return shortsActorInfo.name
        }

        /**
         * Shared by the full bind and the payload path. When unpublished, the counts are not
         * rewritten, only hidden along with their group.
         */
        fun bindPublished(shortsStoryInfo: ShortsStoryInfo, published: Boolean) {
            if (published) {
                binding.groupPublicMetrics.visibility = View.VISIBLE
                binding.imgLock.visibility = View.GONE
                binding.textViewCount.text = CountFormatter.format(binding.root.context, shortsStoryInfo.views)
                binding.textLikeCount.text = CountFormatter.format(binding.root.context, shortsStoryInfo.likes)
            } else {
                binding.groupPublicMetrics.visibility = View.GONE
                binding.imgLock.visibility = View.VISIBLE
            }
        }
    }
}
