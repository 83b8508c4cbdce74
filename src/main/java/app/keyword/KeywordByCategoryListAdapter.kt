/*
 * Shows one row per keyword category in a RecyclerView, each row drawn with Compose. Submitted
 * lists of KeywordOptionList are diffed through DiffCallback, then onBindViewHolder passes each
 * item to ViewHolder.bind, which sets the row's content and forwards keyword clicks to the
 * constructor callback.
 */
package app.keyword

import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.keyword2.CategoryType
import com.jalnelia.picka.component.common.recyclerview.ComposeViewHolder
import com.jalnelia.picka.component.story.detail.keyword.KeywordListByCategory

internal class KeywordByCategoryListAdapter(private val onClickKeyword: (CategoryType, String, Boolean) -> Unit) :
    ListAdapter<KeywordOptionList, KeywordByCategoryListAdapter.ViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val composeView = ComposeView(parent.context)
        return ViewHolder(composeView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(private val composeView: ComposeView) :
        ComposeViewHolder(composeView) {
        fun bind(optionList: KeywordOptionList) {
            composeView.setContent {
                // Checked state is kept across recompositions of this item
                val checkedCandidates = remember(optionList) { optionList.checkedCandidates.toMutableStateList() }
                KeywordListByCategory(
                    categoryType = optionList.categoryType,
                    keywordList = optionList.candidates,
                    checkedKeywordList = checkedCandidates,
                    onClickKeyword = onClickKeyword
                )
            }
        }
    }

    object DiffCallback : DiffUtil.ItemCallback<KeywordOptionList>() {
        /**
         * Rows are matched by category alone, so two entries with the same categoryType count as
         * one row.
         */
        override fun areItemsTheSame(oldItem: KeywordOptionList, newItem: KeywordOptionList): Boolean =
            (oldItem.categoryType == newItem.categoryType)

        /**
         * Data-class equality compares categoryType and both keyword lists.
         */
        override fun areContentsTheSame(oldItem: KeywordOptionList, newItem: KeywordOptionList): Boolean =
            (oldItem == newItem)
    }
}
