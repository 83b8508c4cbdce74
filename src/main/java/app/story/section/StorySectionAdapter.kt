package app.story.section

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import action.ActionRouter.ActionType
import model.StoryTabSection

// ListAdapter 를 이용하면 notifySetDataChanged를 호출하지 않아도, 내부에 보유하고 있는 리스트와
// 갱신할 데이터 사이에 차이를 자동으로 구해서 Updating animation을 수행한다.
class StorySectionAdapter(
    private val onClickNavigable: (ActionType?, String?) -> Unit)
    : ListAdapter<StoryTabSection, StorySectionViewHolder>(StorySectionAdapter.DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StorySectionViewHolder =
        StorySectionViewHolder.create(parent, viewType, this.onClickNavigable)

    override fun onBindViewHolder(holder: StorySectionViewHolder, position: Int) =
        bindItem(holder, position)

    override fun onViewRecycled(holder: StorySectionViewHolder) =
        releaseHolder(holder)

    /**
     * The item's type must be one the holder factory handles, or view holder creation throws.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type.code

    /**
     * Ids must be unique and fixed per item, or RecyclerView can pair views with the wrong rows.
     */
    override fun getItemId(position: Int): Long = getItem(position).id.toLong()

    // Stable ids are always enabled, whatever value is requested.
    override fun setHasStableIds(hasStableIds: Boolean) {
        // Always passes true. RecyclerView throws if this changes while observers are registered,
        // so call it before the adapter is attached.
        super.setHasStableIds(true)
    }

    private fun releaseHolder(holder: StorySectionViewHolder) {
        super.onViewRecycled(holder)
        // Holder cleanup runs after the base call each time a view returns to the pool.
        holder.dispose()
    }

    private fun bindItem(holder: StorySectionViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    object DiffCallback : DiffUtil.ItemCallback<StoryTabSection>() {
        // ListAdapter.submitList를 호출하면 내부에 가지고 있는 이전 데이터와 새로운 데이터 목록 사이에서 동일한 아이템 여부 확인 시점
        override fun areItemsTheSame(oldItem: StoryTabSection, newItem: StoryTabSection): Boolean {
            return this@DiffCallback.hasSameId(oldItem, newItem)
        }

        // 비록 위의 함수에서 동일한 아이템으로 판정된 경우라도 데이터가 일치하지 않으면 업데이트를 수행한다
        override fun areContentsTheSame(oldItem: StoryTabSection, newItem: StoryTabSection): Boolean {
            return this@DiffCallback.hasSameContent(oldItem, newItem)
        }

        private fun hasSameContent(oldItem: StoryTabSection, newItem: StoryTabSection): Boolean {
            // Relies on StoryTabSection.equals. If that compares identity only, every resubmitted
            // item counts as changed.
            return oldItem == newItem
        }

        private fun hasSameId(oldItem: StoryTabSection, newItem: StoryTabSection): Boolean {
            // A matching id marks the same row, so changed content is rebound in place instead of
            // removed and re-added.
            return oldItem.id == newItem.id
        }
    }
}
