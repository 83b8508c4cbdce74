/*
 * Shows StoryItem rows as small cards in a RecyclerView, which StoryAdapter's genre rows use as
 * their nested list. setItems replaces the whole list, onCreateViewHolder inflates the same layout
 * for every row, and onBindViewHolder hands each item to the holder, which fills in the card,
 * image, unread marks and tap handling.
 */
package app.viewmodel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.StoryItemSmallBinding
import app.currency.ImageLoader
import app.play.PlayControl
import app.protocol.request.AppState
import com.jalnelia.picka_english.R
import com.jalnelia.picka_english.sys.AnalyticsLogger
import id.AppUtils

internal class SmallStoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<StoryItem>()

    class SmallStoryViewHolder(private val binding: StoryItemSmallBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(story: StoryItem) {
            // With no image URL, the card is shown with a fallback text built from the title and
            // id; otherwise the card is hidden.
            if (story.imageUrl.isEmpty()) {
                binding.storyText.text = AppUtils.formatStringWithUnit(R.string.main_story_empty_image, story.title, story.id.toString())
                binding.cardView.visibility = View.VISIBLE
            } else {
                binding.cardView.visibility = View.GONE
            }
            ImageLoader.loadCard246(itemView.context, story.imageUrl,binding.imageStory)
            // The dim and lock overlays appear only while the story is new and its id is not yet
            // among the selected ids.
            setViewsVisible(isStoryUnread(story), binding.itemStorySmallImageDim, binding.itemStorySmallImageLock)
            // A tap logs the view with the "genre" source label, passing gold as null when there
            // is no user info, and then opens the story's detail screen.
            itemView.setOnClickListener {
                // 로깅
                AnalyticsLogger.logStoryViewed(
                    PlayControl.getScenarioId(), story.id, PlayControl.getWaitInfo() != null,
                    AppState.getUserInfo()?.gold, "genre"
                )
                AppUtils.openStoryDetail(it.context, story.id)
            }
        }
    }

    fun setItems(newItems: List<StoryItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val smallStoryViewHolder = holder as SmallStoryViewHolder
        val story = items[position]
        smallStoryViewHolder.bind(story)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = StoryItemSmallBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SmallStoryViewHolder(binding)
    }
}
