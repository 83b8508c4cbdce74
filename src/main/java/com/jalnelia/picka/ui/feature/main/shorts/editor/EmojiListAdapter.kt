/*
 * Shows a grid of emojis for the shorts editor, draws selected ones at full opacity and dims the
 * rest, and reports taps to the editor view model by list position. The caller replaces the whole
 * list through setEmojiList, which redraws every item. The spanCount given at construction goes to
 * every view holder and is applied to each icon's width and height.
 */
package com.jalnelia.picka.ui.feature.main.shorts.editor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalnelia.picka.model.shorts.ShortsEmojiInfo
import app.binding.ShortsEmojiBinding
import app.image.ImageLoader
import app.theme2.setHeight
import app.theme2.setWidth

class EmojiListAdapter(
    private val shortsEditorViewModel: ShortsEditorViewModel,
    private val spanCount: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so no emojis are drawn until setEmojiList is called.
     */
    private var emojiList = emptyList<ShortsEmojiInfo.ShortsEmoji>()

    fun setEmojiList(emojiList: List<ShortsEmojiInfo.ShortsEmoji>) {
        this.emojiList = emojiList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return emojiList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position is passed along so the click listener can report it. The cast holds because
        // onCreateViewHolder returns only EmojiViewHolder.
        return (holder as EmojiViewHolder).bind(emojiList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ShortsEmojiBinding.inflate(inflater, parent, false)
        return EmojiViewHolder(binding, shortsEditorViewModel, spanCount)
    }

    class EmojiViewHolder(
        private val binding: ShortsEmojiBinding,
        private val shortsEditorViewModel: ShortsEditorViewModel,
        private val spanCount: Int
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(emoji: ShortsEmojiInfo.ShortsEmoji, position: Int) {
            val imageEmoji = binding.imageEmoji

            imageEmoji.let { icon ->
                // Unselected emojis are dimmed
                icon.alpha = if (emoji.isSelected) 1.0f else 0.3f

                // Both dimensions get the same spanCount, and they are set again on every bind.
                icon.setWidth(spanCount)
                icon.setHeight(spanCount)
            }

            ImageLoader.loadImage(
                itemView.context,
                emoji.imageUrl,
                imageEmoji
            )

            imageEmoji.setOnClickListener {
                // The view model receives the position captured at bind time, so selection is by
                // index into emojiList, not by the emoji itself.
                shortsEditorViewModel.selectEmoji(position)
            }
        }
    }
}
