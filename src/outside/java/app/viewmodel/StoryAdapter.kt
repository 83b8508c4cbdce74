/*
 * Renders a story list in one of three row styles, chosen by the StoryItemType given to the
 * constructor: big images, normal posters with unread marks, or genre rows that each nest a
 * SmallStoryAdapter list. Items are held untyped. The style decides both the holder built in
 * onCreateViewHolder and the cast made in onBindViewHolder, so every item must match the style.
 * Big and normal holders share the same fallback title card and tap logging. They differ in the
 * image loader they use, the overlays they show and the label they log.
 */
package app.viewmodel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.StoryBigBinding
import app.binding2.StoryNormalBinding
import app.binding2.StorySmallItemBinding
import app.currency.ImageLoader
import app.play.PlayControl
import app.protocol.request.AppState
import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.sys.AnalyticsLogger
import com.jalnelia.picka_english.ui.feature.main.story.StoryItemType
import id.AppUtils

internal class StoryAdapter(private val storyType: StoryItemType) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<Any>()

    companion object {
        private const val TYPE_BIG = 1
        private const val TYPE_NORMAL = 2
        private const val TYPE_GENRE = 3
    }

    class BigStoryViewHolder(private val binding: StoryBigBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Unlike the normal holder, this one loads a tall image and shows no dim or lock overlay;
         * taps are logged with the "big" label.
         */
        fun bind(story: StoryItem) {
            if (story.imageUrl.isEmpty()) {
                binding.titleText.text = AppUtils.formatStringWithUnit(R.string.main_story_empty_image, story.title, story.id.toString())
                binding.cardView.visibility = View.VISIBLE
            } else {
                binding.cardView.visibility = View.GONE
            }
            ImageLoader.loadTall(itemView.context, story.imageUrl, binding.imageStory)
            itemView.setOnClickListener {
                // 로깅
                AnalyticsLogger.logStoryViewed(
                    PlayControl.getScenarioId(), story.id, PlayControl.getWaitInfo() != null,
                    AppState.getUserInfo()?.gold, "big"
                )
                AppUtils.openStoryDetail(it.context, story.id)
            }
        }
    }

    class NormalStoryViewHolder(private val binding: StoryNormalBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(story: StoryItem) {
            if (story.imageUrl.isEmpty()) {
                binding.titleText.text = AppUtils.formatStringWithUnit(R.string.main_story_empty_image, story.title, story.id.toString())
                binding.cardView.visibility = View.VISIBLE
            } else {
                binding.cardView.visibility = View.GONE
            }
            ImageLoader.loadPoster(itemView.context, story.imageUrl, binding.imageStory)
            setViewsVisible(isStoryUnread(story), binding.itemStoryNormalImageDim, binding.itemStoryNormalImageLock)
            itemView.setOnClickListener {
                // 로깅
                AnalyticsLogger.logStoryViewed(
                    PlayControl.getScenarioId(), story.id, PlayControl.getWaitInfo() != null,
                    AppState.getUserInfo()?.gold, "normal"
                )
                AppUtils.openStoryDetail(it.context, story.id)
            }
        }
    }

    class GenreViewHolder(private val binding: StorySmallItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(genreItem: GenreItem) {
            binding.bind(genreItem)
            // A new nested adapter is built on every bind, so a recycled row drops the previous
            // genre's stories and shows only genreItem.stories.
            val smallStoryAdapter = SmallStoryAdapter().apply { setItems(genreItem.stories) }
            binding.listStory.adapter = smallStoryAdapter
        }
    }

    /**
     * Replaces the whole list and redraws every row, without comparing old and new items.
     */
    fun setItems(newItems: List<Any>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Every position gets the same type, taken from storyType: big maps to 1, normal to 2, and any
     * other value to the genre type 3, so one adapter never mixes row styles.
     */
    override fun getItemViewType(position: Int): Int {
        return when (storyType) {
            StoryItemType.big -> TYPE_BIG
            StoryItemType.normal -> TYPE_NORMAL
            else -> TYPE_GENRE
        }
    }

    /**
     * Items are cast according to the adapter's style: StoryItem for big and normal, GenreItem for
     * genre. An item of any other class makes the cast throw.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_BIG -> {
                (holder as BigStoryViewHolder).bind(items[position] as StoryItem)
            }
            TYPE_NORMAL -> {
                (holder as NormalStoryViewHolder).bind(items[position] as StoryItem)
            }
            TYPE_GENRE -> {
                (holder as GenreViewHolder).bind(items[position] as GenreItem)
            }
        }
    }

    /**
     * Any viewType other than big or normal builds a genre holder, which matches the else branch
     * of getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_BIG -> BigStoryViewHolder(StoryBigBinding.inflate(inflater, parent, false))
            TYPE_NORMAL -> NormalStoryViewHolder(StoryNormalBinding.inflate(inflater, parent, false))
            else -> GenreViewHolder(StorySmallItemBinding.inflate(inflater, parent, false))
        }
    }
}
