/*
 * Shows each chosen (CategoryType, keyword) pair as a Compose StorySectionKeywordSelected chip,
 * wrapped in a Box that takes taps without a ripple.
 */
package app.keyword

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.keyword2.CategoryType
import com.jalnelia.picka.component.common.recyclerview.ComposeViewHolder
import com.jalnelia.picka.component.extension.compose.clickableWithoutRipple
import com.jalnelia.picka.component.story.section.text.keyword.StorySectionKeywordSelected
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier

/**
 * The keywords chosen so far, one selected chip each; tapping a chip deselects its keyword.
 */
internal class KeywordSuggestionAdapter(private val onClickKeyword: (CategoryType, String, Boolean) -> Unit) :
    ListAdapter<Pair<CategoryType, String>, KeywordSuggestionAdapter.ViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ComposeView(parent.context))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(private val composeView: ComposeView) : ComposeViewHolder(composeView) {
        fun bind(item: Pair<CategoryType, String>) {
            val (categoryType, keyword) = item
            composeView.setContent {
                // This adapter always passes false as the third argument, so every tap reports its
                // keyword and category as no longer selected.
                Box(modifier = Modifier.clickableWithoutRipple { onClickKeyword(categoryType, keyword, false) }) {
                    StorySectionKeywordSelected(text = keyword)
                }
            }
        }
    }

    object DiffCallback : DiffUtil.ItemCallback<Pair<CategoryType, String>>() {
        /**
         * The whole pair is the identity, so one label under two categories counts as two items.
         * Contents compare the same way, so an item is never reported as changed, only as removed
         * or inserted.
         */
        override fun areItemsTheSame(oldItem: Pair<CategoryType, String>, newItem: Pair<CategoryType, String>): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: Pair<CategoryType, String>, newItem: Pair<CategoryType, String>): Boolean =
            oldItem == newItem
    }
}
